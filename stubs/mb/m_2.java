package mb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Stand-in: appcompat's obfuscated resource helper (colour state lists and drawables by id; null when absent). */
public final class m_2 {
    private m_2() {
    }

    public static ColorStateList j(int resId, Context context) {
        try {
            return context.getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Drawable k(Context context, int resId) {
        try {
            return context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
