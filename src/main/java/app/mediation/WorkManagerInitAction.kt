/*
 * Waits for WorkManager to become available. Mode 0 posts a delayed check. The check either tells
 * the parent's ready listener or, while retries remain, posts mode 0 again. The retry count is
 * kept on the shared ServiceHolder, so it carries across these separate action instances.
 */
package app.mediation

import androidx.work.impl.WorkManagerImpl
import app.logging.AppLogger

/**
 * Checks that WorkManager is available, retrying after [ServiceHolder.RETRY_DELAY] a limited number of times.
 * [mode] 0 schedules the check, any other value runs it.
 */
class WorkManagerInitAction(
    private val initializer: ServiceHolder,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> TaskRunner.postDelayed(
                ServiceHolder.RETRY_DELAY,
                WorkManagerInitAction(initializer, 1)
            )
            else -> {
                try {
                    // getInstance throws while WorkManager is not initialized, and that throw is
                    // what sends control to the retry path. A null context also lands in the
                    // catch.
                    WorkManagerImpl.getInstance(initializer.context!!)
                    AppLogger.debug("Initialization", "WorkManager is initialized.")
                    initializer.parent.readyListener.onReady()
                } catch (e: Exception) {
                    // If the count starts at 0, the first and second failures each schedule
                    // another check, and the third failure logs the error and stops.
                    if (initializer.retryCount < 2) {
                        initializer.retryCount++
                        TaskRunner.postDelayed(
                            ServiceHolder.RETRY_DELAY,
                            WorkManagerInitAction(initializer, 0)
                        )
                    } else {
                        AppLogger.error(
                            "Tapsell",
                            "Initialization",
                            "WorkManager is needed by Tapsell library but is not initialized. It's probably because you have disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider"
                        )
                    }
                }
            }
        }
    }
}
