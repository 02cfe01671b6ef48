// Stand-in: RxJava's flatMapMaybe inner observer (FlatMapMaybeObserver.InnerObserver), under the name the app's copy uses.
package observers;

import disposables.Disposable;

import disposal.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import operators.FlatMapObserver;

/**
 * The observer of one inner source of a FlatMapObserver: it holds the inner source's disposable,
 * and tells the parent when the source ends empty or fails. A value the source gives is handed to
 * the parent by the source itself (app.rx.CallableSource).
 */
public final class InnerObserver extends AtomicReference<Disposable> implements Disposable {
    public final FlatMapObserver parent;

    public InnerObserver(FlatMapObserver parent) {
        this.parent = parent;
    }

    public void onError(Throwable error) {
        parent.innerError(this, error);
    }

    public void onComplete() {
        parent.innerComplete(this);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
