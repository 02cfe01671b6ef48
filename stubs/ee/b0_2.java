package ee;

/** Stand-in: the standard library's map helpers under an obfuscated name (V: a hash map's capacity for n entries). */
public final class b0_2 {
    private b0_2() {
    }

    public static int V(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
