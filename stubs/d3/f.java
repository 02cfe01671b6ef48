// Stand-in: an obfuscated Kotlin ranges helper; k clamps a value into [min, max] through the
// served kotlin stdlib.
package d3;

public final class f {
    private f() {
    }

    public static long k(long value, long min, long max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
