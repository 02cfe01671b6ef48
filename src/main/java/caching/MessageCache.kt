package caching

import reactive.Stream
import reactive.StreamObserver
import scheduling.Scheduler
import streams.ValueSource
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The downstream messages as they arrive: every message accepted is handed to each subscriber
 * (on the scheduler it subscribed with). Messages are not kept for later subscribers.
 */
class MessageCache : Stream<Any?>() {
    private val observers = CopyOnWriteArrayList<StreamObserver<Any?>>()

    override fun subscribeActual(observer: StreamObserver<Any?>) {
        observers.add(observer)
    }

    fun accept(message: Any) {
        for (observer in observers) observer.onNext(message)
    }

    /** The messages, each delivered through the scheduler. */
    fun observe(scheduler: Scheduler): ValueSource = ValueSource(this, scheduler)
}
