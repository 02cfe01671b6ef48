/*
 * Turns one result value into the holder's next step. Kinds 0 and 1 expect a Boolean: true runs
 * the owner's task, while false logs and invokes the retry action. Any other kind expects a
 * Throwable, logs it and retries.
 */
package billboard

import app.dispatch.MultiHolder
import app.logging.AppLogger

class ReportCallback(
    private val kind: Int,
    private val owner: MultiHolder,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val success = p1 as Boolean
                if (success) {
                    owner.runTask()
                } else {
                    AppLogger.logEvent(
                        "Billboard",
                        "Callback",
                        "Scheduling a retry for sending callback reports due to failure."
                    )
                    (owner.retryAction as () -> Unit).invoke()
                }
            }
            // This branch matches kind 0 except for its log tags and message.
            1 -> {
                val success = p1 as Boolean
                if (success) {
                    owner.runTask()
                } else {
                    AppLogger.logEvent(
                        "Mediator",
                        "Report",
                        "Scheduling a retry for sending reports due to failure."
                    )
                    (owner.retryAction as () -> Unit).invoke()
                }
            }
            else -> {
                // Here p1 must be a Throwable; any other value throws ClassCastException before
                // the retry runs.
                val throwable = p1 as Throwable
                AppLogger.logError(
                    "Mediator",
                    "Waterfall",
                    "Error trying to fetch default waterfalls",
                    throwable
                )
                (owner.retryAction as () -> Unit).invoke()
            }
        }
    }
}

// A worker's holder (kind 21) keeps its retry (fail) action in its second slot.
private val MultiHolder.retryAction: Any?
    get() = second
