package scheduling;

import disposables.Disposable;

/**
 * Receives the outcome of a valueless deferred computation: onSubscribe first, then onComplete or
 * onError, each called once.
 */
public interface CompletableObserver {
    /**
     * Called once the deferred computation completes normally.
     */
     void onComplete();

    /**
     * Called once if the deferred computation 'throws' an exception.
     * @param e the exception
     */
    void onError(Throwable e);

    /**
     * Called once by the Completable to set a {@link Disposable} on this instance which
     * can cancel the connection to the Completable.
     * @param d the Disposable instance whose {@link Disposable#dispose()} can
     * be called to cancel the connection
     */
    void onSubscribe(Disposable d);
}
