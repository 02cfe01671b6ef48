// Stand-in: RxJava's ExceptionHelper.wrapOrThrow, under the name the app's copy uses.
package errors;

/** Rethrows a throwable unchecked: runtime exceptions and errors as they are, checked ones wrapped. */
public class ExceptionHelper {
    public static RuntimeException wrap(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
