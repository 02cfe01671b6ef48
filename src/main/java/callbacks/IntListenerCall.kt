package callbacks

import ir.dorravo.analytics.SessionNumberListener

/** Calls an app listener with a number, chosen by [kind]: 2 is the session number. */
class IntListenerCall(private val listener: Any, private val value: Int, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (listener as SessionNumberListener).onSessionNumberChanged(value)
        }
    }
}
