// Stand-in for a library's internal exception helper (served by no registry under this name):
// throws a checked throwable without declaring it.
package errors;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void rethrow(Throwable error) {
        ExceptionUtils.<RuntimeException>sneaky(error);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
