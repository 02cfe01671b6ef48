package app.dispatch

import app.logging.AppLogger

/**
 * A network call's result handler around a no-argument callback (the billboard's callback-report
 * posting): kind 12 runs it on a response, kind 7 on a failure, after logging the error.
 */
class CallResultCallback(private val callback: () -> Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind == 7) {
            AppLogger.logError("Billboard", "Callback", "Failed to send callback reports", p1 as Throwable)
        }
        callback()
    }
}
