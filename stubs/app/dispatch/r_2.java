package app.dispatch;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Stand-in: appcompat's tinting typed array under an obfuscated name: c is the wrapped TypedArray,
 * j reads a colour state list from it.
 */
public class r_2 {
    public final Object c;

    public r_2(TypedArray typedArray) {
        this.c = typedArray;
    }

    public ColorStateList j(int index) {
        return ((TypedArray) c).getColorStateList(index);
    }
}
