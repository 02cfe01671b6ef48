// Stand-in: RxJava's ObjectHelper and Functions.EMPTY_ACTION, under the name the app's reactive copies call.
package app.checks;

/** Argument checks and the empty action that the reactive helpers share. */
public final class Checks {
    public static final Runnable EMPTY_ACTION = new Runnable() {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    };

    public static final Runnable emptyAction = EMPTY_ACTION;

    private Checks() {
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String message) {
        return requireNonNull(value, message);
    }

    public static int verifyPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
