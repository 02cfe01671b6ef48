package failurecallbacks

import app.logging.AppLogger

/**
 * Reports a failure off the failing thread. Kind 18: a time synchronization with a server failed.
 */
class ThrowableCallback(private val error: Throwable, private val kind: Int, private val subject: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            18 -> AppLogger.warn("Clock", "Time synchronization failed", error, "server" to subject)
            else -> AppLogger.error("Utils", error, "subject" to subject)
        }
    }
}
