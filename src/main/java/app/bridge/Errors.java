package app.bridge;

import ir.tapsell.mediation.core.internal.TapsellException;

/**
 * Throw helpers named by the failure they report.
 */
public final class Errors {
    private Errors() {
    }

    public static void rejectNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A null argument where none is allowed, as ProxySelector.select(null) reports it. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwTapsell(String message) {
        throw new TapsellException(message);
    }
}
