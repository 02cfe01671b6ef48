// Stand-in: the standard library's string helpers under obfuscated names; each hands on to it.
package pg;

import kotlin.text.StringsKt;

/** String helpers of the standard library under their obfuscated names. */
public final class e_2 {
    private e_2() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean g0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
