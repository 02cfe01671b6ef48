package okhttp3;

/** Argument failures with messages joined from their parts. */
public final class a_2 {
    private a_2() {
    }

    /** Throws IllegalArgumentException(prefix + value + middle + suffix). */
    public static void i(Object value, String prefix, String middle, Object suffix) {
        throw new IllegalArgumentException(prefix + value + middle + suffix);
    }

    /** The message prefix + value (SwitchLambda kind 3's unused supertype note). */
    public static String s(Object value, String prefix) {
        return prefix + value;
    }

    /** The message prefix + value + suffix (MultiTaskLambda kind 13's unused extension note). */
    public static String h(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Throws NoSuchElementException (an iterator read past its end). */
    public static void d() {
        throw new java.util.NoSuchElementException();
    }

    /** Throws IllegalArgumentException(prefix + value + suffix) (ComponentContainerImpl's undeclared dependencies). */
    public static void o(Object value, String prefix, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    /** Throws IndexOutOfBoundsException(message) (a position outside a list). */
    public static void p(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
