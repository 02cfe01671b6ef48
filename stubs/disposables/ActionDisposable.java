// Stand-in: RxJava's ActionDisposable (runs its action on the first dispose), under the name the app's copy uses.
package disposables;

import java.util.concurrent.atomic.AtomicReference;

/** Runs its action once, on the first dispose; disposed once the action has been taken. */
public final class ActionDisposable extends AtomicReference<Runnable> implements Disposable {
    public ActionDisposable(Runnable action) {
        super(action);
    }

    @Override
    public void dispose() {
        Runnable action = getAndSet(null);
        if (action != null) {
            action.run();
        }
    }

    public boolean isDisposed() {
        return get() == null;
    }
}
