package app.mediation

import com.google.firebase.messaging.a0_2

class MessageAction(
    private val service: a0_2,
    private val topic: String,
    private val mode: Int
) : () -> Unit {

    /**
     * Both branches make the same call, so mode has no effect here.
     */
    override fun invoke() {
        when (mode) {
            0 -> a0_2.m(service, topic)
            else -> a0_2.m(service, topic)
        }
    }
}

/** The throttle window of a kind-7 stage ends: the stored pending id is cleared when it still matches. */
private fun a0_2.Companion.m(service: a0_2, id: String) {
    if (service.b == id) service.b = null
}
