/*
 * Converts dp to pixels using the system display density; for example, 10 dp at density 2.75
 * passes 27.5 to b_2.w.
 */
package billboard;

import android.content.res.Resources;

import kotlin.LazyKt;

public abstract class DimensionUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        LazyKt.lazy(BillboardAction.defaultPaint);
    }

    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return android.support.v4.media.session.b_2.w(dp * density);
    }
}
