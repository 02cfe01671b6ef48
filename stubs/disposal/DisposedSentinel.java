// Stand-in: RxJava's EmptyDisposable (an already disposed handle), under the name the app's copy uses.
package disposal;

import disposables.Disposable;

/** The disposable a worker returns for a task it refused: already disposed, disposing does nothing. */
public enum DisposedSentinel implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
