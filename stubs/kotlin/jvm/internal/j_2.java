// Stand-in: the standard library's Intrinsics helpers under their obfuscated names (d: stringPlus).
package kotlin.jvm.internal;

/** Intrinsics helpers of the standard library under their obfuscated names. */
public final class j_2 {
    private j_2() {
    }

    /** prefix followed by the value's text. */
    public static String d(Object value, String prefix) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
