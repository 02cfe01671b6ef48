/*
 * Serves as a failure callback: it logs each error at error level with the parser's message type,
 * wrapping the throwable it receives.
 */
package app.router

import androidx.datastore.preferences.protobuf.k_2
import app.logging.Logger2
import ir.dorravo.notification.messaging.MessageHandlingException

/** Reports a failure while handling messages of one downstream type. */
class ParserAction(private val parser: k_2, @Suppress("UNUSED_PARAMETER") kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The received throwable becomes the cause, so its stack reaches the log handlers.
        Logger2.instance.error(
            "Messaging",
            MessageHandlingException("Failed to handle downstream message", error),
            "Message Type" to parser.a,
        )
    }
}
