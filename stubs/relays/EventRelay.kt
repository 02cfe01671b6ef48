// Stand-in: RxRelay's PublishRelay (a subject that never completes), under the name the app's config store uses.
package relays

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A relay of events (a subject that never completes): accept() hands each value to every
 * subscriber added so far.
 */
class EventRelay {
    private val subscribers = CopyOnWriteArrayList<(Any?) -> Unit>()

    fun subscribe(subscriber: (Any?) -> Unit) {
        subscribers.add(subscriber)
    }

    /** The events as a stream delivered through [scheduler] (a scheduling.Scheduler). */
    fun observeOn(scheduler: Any?): core.ObservedStream = core.ObservedStream(this, scheduler)

    fun accept(value: Any?) {
        for (subscriber in subscribers) subscriber(value)
    }
}
