package app.bridge;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Outlined throws under an obfuscated name: each method throws, so the statement after a call is
 * never reached.
 */
public final class a1_2 {
    private a1_2() {
    }

    /** A when without a matching branch. */
    public static void b() {
        throw new NoWhenBranchMatchedException();
    }

    public static void m(String message) {
        throw new IllegalStateException(message);
    }

    public static void p(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void r(String message) throws IOException {
        throw new IOException(message);
    }
}
