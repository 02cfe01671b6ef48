package app.mediation

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells subscribers that a stored value changed (notifyChange). A fetch of the value ends with
 * releaseClaim, which runs the actions waiting for that fetch to finish.
 */
class ChangeSignal {

    private val subscribers = CopyOnWriteArrayList<() -> Any?>()
    private val releaseWaiters = CopyOnWriteArrayList<() -> Any?>()

    val changes: ChangeSignal get() = this

    fun subscribe(subscriber: () -> Any?) {
        subscribers.add(subscriber)
    }

    fun notifyChange() {
        subscribers.forEach { it() }
    }

    fun runWhenReleased(action: () -> Any?) {
        releaseWaiters.add(action)
    }

    fun releaseClaim() {
        val waiting = releaseWaiters.toList()
        releaseWaiters.removeAll(waiting)
        waiting.forEach { it() }
    }
}
