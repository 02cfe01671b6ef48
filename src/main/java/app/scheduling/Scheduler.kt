package app.scheduling

import android.os.Handler
import android.os.Looper
import app.device.Duration

/**
 * Runs delayed work on the main thread: the subjects' debounce and throttle delays and the
 * billboard's timed triggers. scheduleDelayed returns the task it posted, which remove cancels.
 */
class Scheduler(private val handler: Handler = Handler(Looper.getMainLooper())) : scheduling.TaskScheduler {

    fun scheduleDelayed(delay: Duration, task: () -> Any?): Runnable {
        val runnable = Runnable { task() }
        handler.postDelayed(runnable, delay.toMillis())
        return runnable
    }

    override fun remove(task: Runnable) {
        handler.removeCallbacks(task)
    }

    companion object {
        /** The one main-thread scheduler that the subjects and triggers share. */
        @JvmField
        val shared = Scheduler()
    }
}
