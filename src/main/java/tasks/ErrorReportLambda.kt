package tasks

import android.util.Log

/**
 * Logs a failure off the caller's thread. Kind 1: a message that the engine could not take
 * (billboard.MultiCaseLambda kind 22, with the message as [detail]).
 */
class ErrorReportLambda(
    @JvmField val error: Throwable,
    @JvmField val kind: Int,
    @JvmField val detail: String?
) : Function0<Unit> {
    override fun invoke() {
        Log.e("Tapsell", "Unable to send the message to the engine: $detail", error)
    }
}
