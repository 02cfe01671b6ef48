package diagnostics

import app.logging.AppLogger

/** Reports an SDK that could not be reached: the reason, under the SDK's tag, and what failed. */
object ErrorReporter {
    @JvmStatic
    fun report(reason: String, tag: String, message: String) {
        AppLogger.error(tag, message, IllegalStateException(reason))
    }
}
