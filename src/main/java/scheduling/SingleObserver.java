package scheduling;

import disposables.Disposable;

/**
 * Receives one value or one error; after onSubscribe, either onSuccess or onError is called, once.
 */
public interface SingleObserver {
    /**
     * Provides the SingleObserver with the means of cancelling (disposing) the
     * connection (channel) with the Single.
     * @param d the Disposable instance whose {@link Disposable#dispose()} can
     * be called to cancel the connection
     */
    void onSubscribe(Disposable d);

    /**
     * Notifies the SingleObserver with the single value.
     * @param value the value
     */
    void onSuccess(Object value);

    /**
     * Notifies the SingleObserver with a Throwable.
     * @param e the Throwable indicating the error which happened
     */
    void onError(Throwable e);
}
