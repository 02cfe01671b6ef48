package j9;

/** Stand-in: RxJava's obfuscated exception helper: an Error is rethrown, a RuntimeException passed on, any other throwable wrapped. */
public final class e_2 {
    private e_2() {
    }

    public static RuntimeException a(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
