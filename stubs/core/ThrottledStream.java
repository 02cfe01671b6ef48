// Stand-in: RxJava's throttleLast, under the name the app's copy uses.
package core;

import reactive.Stream;
import reactive.StreamObserver;

import scheduling.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Emits the latest value of each burst: the first value of a burst starts a window of windowMillis
 * on the scheduler, and when it ends the last value seen is handed on.
 */
public final class ThrottledStream extends Stream {
    public final Stream source;
    public final Scheduler scheduler;
    public final long windowMillis;

    public ThrottledStream(Stream source, Scheduler scheduler, long windowMillis) {
        this.source = source;
        this.scheduler = scheduler;
        this.windowMillis = windowMillis;
    }

    @Override
    public void subscribeActual(StreamObserver observer) {
        source.subscribe(new StreamObserver() {
            private Object latest;
            private boolean scheduled;

            @Override
            public void onNext(Object value) {
                synchronized (this) {
                    latest = value;
                    if (scheduled) {
                        return;
                    }
                    scheduled = true;
                }
                scheduler.scheduleDirect(() -> {
                    Object value1;
                    synchronized (this) {
                        value1 = latest;
                        latest = null;
                        scheduled = false;
                    }
                    observer.onNext(value1);
                }, windowMillis, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
