// Stand-in: RxJava's ExceptionHelper.wrapOrThrow, under the name the composite disposable uses.
package errors;

/** The same unchecked rethrow as ExceptionHelper, under the name the composite disposable uses. */
public final class ExceptionWrapper extends ExceptionHelper {
}
