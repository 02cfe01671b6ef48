package relays

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A relay of events (a subject that never completes): accept() hands each value to every
 * subscriber added so far. ConfigStore also needs observeOn(scheduler) returning a
 * core.ObservedStream; that stream family is not written yet.
 */
class EventRelay {
    private val subscribers = CopyOnWriteArrayList<(Any?) -> Unit>()

    fun subscribe(subscriber: (Any?) -> Unit) {
        subscribers.add(subscriber)
    }

    fun accept(value: Any?) {
        for (subscriber in subscribers) subscriber(value)
    }
}
