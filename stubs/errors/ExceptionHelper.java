// Stand-in: RxJava's ExceptionHelper.wrapOrThrow, under the name the app's copy uses.
package errors;

/** Rethrows a throwable unchecked: the stand-in j9.e_2 (RxJava's obfuscated helper) under this name. */
public class ExceptionHelper {
    public static RuntimeException wrap(Throwable error) {
        return j9.e_2.a(error);
    }
}
