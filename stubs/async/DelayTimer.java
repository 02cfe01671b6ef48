// Stand-in: RxJava's Observable.timer (ObservableTimer), under the name the app's copy uses.
package async;

import reactive.Stream;
import reactive.StreamObserver;

import scheduling.Scheduler;

import java.util.concurrent.TimeUnit;

/** Emits 0 once, delayMillis after it is subscribed, on the scheduler, then completes. */
public final class DelayTimer extends Stream {
    public final long delayMillis;
    public final Scheduler scheduler;

    public DelayTimer(long delayMillis, Scheduler scheduler) {
        this.delayMillis = delayMillis;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(StreamObserver observer) {
        scheduler.scheduleDirect(() -> {
            observer.onNext(0L);
            observer.onComplete();
        }, delayMillis, TimeUnit.MILLISECONDS);
    }
}
