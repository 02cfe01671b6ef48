// Stand-in: RxJava's observeOn over a relay, under the name the app's copy uses.
package core;

import kotlin.Unit;

import reactive.Stream;
import reactive.StreamObserver;

import relays.EventRelay;

import scheduling.Scheduler;

/** The relay's events, each handed to the observer through the scheduler (EventRelay.observeOn). */
public final class ObservedStream extends Stream {
    public final EventRelay relay;
    public final Object scheduler;

    public ObservedStream(EventRelay relay, Object scheduler) {
        this.relay = relay;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(StreamObserver observer) {
        relay.subscribe(value -> {
            ((Scheduler) scheduler).scheduleDirect(() -> observer.onNext(value));
            return Unit.INSTANCE;
        });
    }
}
