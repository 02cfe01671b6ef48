// Stand-in: firebase-components' event bus types as SwitchRunnable case 23 delivers an event to
// one subscriber.
package app.eventbus

class BusEvent(@JvmField val type: Class<*>, @JvmField val payload: Any?)

fun interface EventSubscriber {
    fun onEvent(event: BusEvent)
}
