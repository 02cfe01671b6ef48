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
