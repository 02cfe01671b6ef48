// Stand-in: RxJava's doOnError single operator, under the name the app's copy uses.
package operators;

/** A single-value stream step that shows each error to an action before passing it on. */
public final class ErrorPeekObserver {
    public final Object onErrorAction;

    public ErrorPeekObserver(Object onErrorAction) {
        this.onErrorAction = onErrorAction;
    }
}
