package common;

import app.bridge.Errors;

/** The throw helpers under the name the billboard's ad registry calls. */
public final class Start {
    private Start() {
    }

    /** Throws a TapsellException with the message. */
    public static void throwTapsell(String message) {
        Errors.throwTapsell(message);
    }

    /** A when over an enum that met a constant it has no branch for. */
    public static void throwUnsupported() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
