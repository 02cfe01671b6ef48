/*
 * Static throw helpers: throwNullPointer and fail always throw NullPointerException with the
 * message, while checkNotNull and requireNonNull throw it only when the value is null.
 */
package app.bridge;

/**
 * Null checks that throw NullPointerException, as Kotlin's own checks do.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void checkNotNull(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    public static void requireNonNull(Object value, String message) {
        java.util.Objects.requireNonNull(value, message);
    }
}
