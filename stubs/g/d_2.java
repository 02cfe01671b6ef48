/*
 * Stand-in: appcompat's ContextThemeWrapper under the obfuscated name that app.theme.ThemeOverlayHelper
 * wraps a context in; a holds the theme overlay's resource id.
 */
package g;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class d_2 extends ContextThemeWrapper {
    public final int a;

    public d_2(Context base, int themeResId) {
        super(base, themeResId);
        this.a = themeResId;
    }
}
