package okhttp3;

/** Argument failures with messages joined from their parts. */
public final class a_2 {
    private a_2() {
    }

    /** Throws IllegalArgumentException(prefix + value + middle + suffix). */
    public static void i(Object value, String prefix, String middle, Object suffix) {
        throw new IllegalArgumentException(prefix + value + middle + suffix);
    }
}
