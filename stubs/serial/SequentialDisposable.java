// Stand-in: RxJava's SequentialDisposable, under the name the app's copy uses.
package serial;

import disposables.Disposable;
import disposal.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

/** A slot whose disposable is replaced as a periodic task reschedules itself; disposing it cancels the current one. */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {
    /** An empty slot; the int only tells this form apart from the one that starts with a disposable. */
    public SequentialDisposable(int unused) {
    }

    public SequentialDisposable(Disposable initial) {
        lazySet(initial);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
