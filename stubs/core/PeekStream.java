// Stand-in: RxJava's doOnEach (ObservableDoOnEach: onNext and onComplete peeked), under the name the app's copy uses.
package core;

import functions.Consumer;

import reactive.Stream;
import reactive.StreamObserver;

/**
 * Passes the source on unchanged, first handing each value to onNext and running onComplete before
 * the completion; a failing onNext fails the stream.
 */
public final class PeekStream extends Stream {
    public final Stream source;
    public final Consumer onNext;
    public final Runnable onComplete;

    public PeekStream(Stream source, Consumer onNext, Runnable onComplete) {
        this.source = source;
        this.onNext = onNext;
        this.onComplete = onComplete;
    }

    @Override
    public void subscribeActual(StreamObserver observer) {
        source.subscribe(new StreamObserver() {
            @Override
            public void onNext(Object value) {
                try {
                    onNext.accept(value);
                } catch (Throwable error) {
                    observer.onError(error);
                    return;
                }
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                onComplete.run();
                observer.onComplete();
            }
        });
    }
}
