package app.bridge;

/**
 * Throw helper for a call made in the wrong state (SwitchRunnable case 21: a second provide()).
 */
public final class StateErrors {
    private StateErrors() {
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
