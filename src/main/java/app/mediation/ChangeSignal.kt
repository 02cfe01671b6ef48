package app.mediation

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells subscribers that a stored value changed (notifyChange). A fetch of the value ends with
 * releaseClaim, which nothing waits on.
 */
class ChangeSignal {

    private val subscribers = CopyOnWriteArrayList<() -> Any?>()

    val changes: ChangeSignal get() = this

    fun subscribe(subscriber: () -> Any?) {
        subscribers.add(subscriber)
    }

    fun notifyChange() {
        subscribers.forEach { it() }
    }

    fun releaseClaim() {
    }
}
