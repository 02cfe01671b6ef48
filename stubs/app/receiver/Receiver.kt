// Stand-in: a listener that SwitchRunnable case 17 hands one payload to.
package app.receiver

import app.payload.Payload

fun interface Receiver {
    fun receive(payload: Payload)
}
