package events

import app.mediation.ReadyCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of a stored config: addListener/register run on every change (notifyChange);
 * runWhenReady runs once the config is first ready (notifyReady), at once after that.
 */
open class ListenerRegistry : ReadyCallback {

    private val listeners = CopyOnWriteArrayList<() -> Any?>()
    private val waiters = ArrayList<() -> Any?>()
    private var ready = false

    fun addListener(listener: () -> Any?) {
        listeners.add(listener)
    }

    fun register(listener: () -> Any?) = addListener(listener)

    fun notifyChange() {
        listeners.forEach { it() }
    }

    override fun notifyReady() {
        val waiting = synchronized(this) {
            ready = true
            waiters.toList().also { waiters.clear() }
        }
        waiting.forEach { it() }
    }

    override fun runWhenReady(action: Function0<*>) {
        synchronized(this) {
            if (!ready) {
                waiters.add { action.invoke() }
                return
            }
        }
        action.invoke()
    }
}
