package app.rx2;

import kotlin.jvm.functions.Function1;

/**
 * A subscriber's two callbacks: onNext for each value that passes, onError for a failure while
 * delivering one.
 */
public final class Consumer {
    public final Function1 onError;
    public final Function1 onNext;

    public Consumer(Function1 onError, Function1 onNext) {
        this.onError = onError;
        this.onNext = onNext;
    }

    /** onNext under the name the delayed delivery calls it by. */
    public final Function1 getConsumer() {
        return this.onNext;
    }
}
