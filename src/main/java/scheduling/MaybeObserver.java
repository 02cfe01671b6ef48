package scheduling;

import disposables.Disposable;

/**
 * Receives push-based notification of a value, error, or completion.
 */
public interface MaybeObserver {

    /**
     * Provides the {@code MaybeObserver} with a new {@link Disposable}.
     *
     * @param d
     *            the Disposable instance whose {@link Disposable#dispose()} can
     *            be called to cancel this {@code MaybeObserver}
     */
    void onSubscribe(Disposable d);
    /**
     * Provides the {@code MaybeObserver} with a value.
     * @param t the item
     */
    void onSuccess(Object t);

    /**
     * Provides the {@code MaybeObserver} with one of several values, as a merge of sources of at
     * most one value each gives them (operators.FlatMapObserver); by default handled as a success.
     * @param t the item
     */
    default void onNext(Object t) {
        onSuccess(t);
    }

    /**
     * Notifies the {@code MaybeObserver} of an error condition.
     *
     * @param e
     *            the exception encountered
     */
    void onError(Throwable e);

    /**
     * Notifies the {@code MaybeObserver} of completion.
     */
    void onComplete();
}
