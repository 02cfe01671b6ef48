package scheduling

import app.scheduling.Scheduler
import billboard.PausedTask
import billboard.ScheduledTask

/**
 * The timed actions of drawn billboard ads, by id: those waiting to run (with when they were
 * scheduled and their delay), those paused with the time they had left, and the scheduler that
 * runs them.
 */
class AdManagerHolder {
    @JvmField
    val scheduledTasks = LinkedHashMap<String, ScheduledTask>()

    @JvmField
    val pausedTasks = LinkedHashMap<String, PausedTask>()

    @JvmField
    val taskExecutor = Scheduler.shared

    /** Removes the waiting action with this id, so it no longer runs; null when none waits. */
    fun takeScheduledTask(id: String): ScheduledTask? = scheduledTasks.remove(id)
}
