/*
 * Handles a failure by logging it under a tag chosen by kind and asking the holder to schedule a
 * retry. Kind 0 logs an in-app message fetch failure, kind 1 a user id fetch failure, and any
 * other kind an SDK config failure. All three end in scheduleRetry.
 */
package app.tasks

import worker.AdManagerHolder
import app.metrix.logging.Logger

internal class ErrorLogHandler(private val owner: AdManagerHolder, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        when (kind) {
            0 -> {
                Logger.analyticsLogger.failure(
                    "InApp", "Error trying to retrieve in app messages",
                    throwable
                )
                owner.scheduleRetry()
            }
            1 -> {
                Logger.analyticsLogger.failure(
                    "User", "Error trying to fetch user id. Scheduling a retry",
                    throwable
                )
                owner.scheduleRetry()
            }
            else -> {
                Logger.analyticsLogger.failure(
                    "Config", "Failure trying to get SDK config. Scheduling a retry.", throwable
                )
                owner.scheduleRetry()
            }
        }
    }
}
