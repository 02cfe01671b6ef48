// Stand-in: RxJava's Completable.create emitter, under the name the app's copy uses.
package completion;

import disposables.DisposableResource;
import disposal.DisposalState;
import java.util.concurrent.atomic.AtomicReference;
import scheduling.CompletionObserver;

/**
 * Signals one completion or one error to its observer; the slot holds the attached resource, or
 * DisposalState.DISPOSED once a terminal signal was sent or the emitter was disposed.
 */
public class CompletionEmitter extends AtomicReference<Object> implements DisposableResource, async.PrepareCallback {
    public final Object observer;

    public CompletionEmitter(CompletionObserver observer) {
        this.observer = observer;
    }

    public void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null.");
        }
        if (get() != DisposalState.DISPOSED) {
            Object previous = getAndSet(DisposalState.DISPOSED);
            if (previous != DisposalState.DISPOSED) {
                try {
                    ((CompletionObserver) observer).onError(error);
                } finally {
                    if (previous != null) {
                        ((DisposableResource) previous).dispose();
                    }
                }
            }
        }
    }

    @Override
    public void dispose() {
        Object previous = getAndSet(DisposalState.DISPOSED);
        if (previous != null && previous != DisposalState.DISPOSED) {
            ((DisposableResource) previous).dispose();
        }
    }
}
