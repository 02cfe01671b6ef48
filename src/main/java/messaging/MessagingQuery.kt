package messaging

import androidx.datastore.preferences.protobuf.k_2
import app.logging.Logger2

/** Reports a failure in the handler of one downstream message type. */
class MessagingQuery(private val parser: k_2, @Suppress("UNUSED_PARAMETER") kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger2.instance.error("Messaging", "Failure while handling a downstream message", error, "Message Type" to parser.a)
    }
}
