/*
 * Acts on the task that billboardTiming's manager keeps under pendingId, with mode choosing one of
 * three actions. Modes 0, 3, 6 and 7 only call takeScheduledTask and discard its result. Modes 1,
 * 4 and 8 move the scheduled task into pausedTasks together with the time it still had left. Modes
 * 2, 5 and every other value take the paused task back out, record it as a new ScheduledTask
 * starting now, and ask the manager's taskExecutor to run a PendingTaskRunner after the remaining
 * delay. A pause followed by a resume therefore continues the countdown rather than restarting it.
 */
package billboard

import ir.tapsell.mediation.billboard.ad.draw.timing.BillboardTiming
import kotlin.Function0
import app.time.DurationFormatter

// Even modes pause a scheduled task, keeping the remaining time; the others resume or cancel it.
class CacheActionTask(val billboardTiming: BillboardTiming, val pendingId: String, val mode: Int) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> billboardTiming.manager.takeScheduledTask(pendingId)
            1 -> {
                // Remaining time is triggerTime + delay - now; for example, a task stored at 1000
                // with delay 5000 and paused at 4000 keeps 2000.
                val scheduledTask = billboardTiming.manager.takeScheduledTask(pendingId)
                // If nothing is scheduled under pendingId, no paused entry is created.
                if (scheduledTask != null) {
                    billboardTiming.manager.pausedTasks[pendingId] = PausedTask(
                        scheduledTask.todo,
                        scheduledTask.triggerTime + scheduledTask.delay - DurationFormatter.now()
                    )
                }
            }

            2 -> {
                // remove both reads and clears the paused entry, so resuming when nothing is
                // paused does nothing.
                val pausedTask = billboardTiming.manager.pausedTasks.remove(pendingId)
                if (pausedTask != null) {
                    val delay = pausedTask.remainedTime
                    val job = pausedTask.todo
                    // Any scheduled entry still under pendingId is taken before the resumed task
                    // is stored in its place.
                    billboardTiming.manager.takeScheduledTask(pendingId)
                    // The resumed entry's triggerTime is now and its delay is the remaining time,
                    // so a later pause measures from this resume.
                    billboardTiming.manager.scheduledTasks[pendingId] =
                        ScheduledTask(job, DurationFormatter.now(), delay)
                    // The runner receives the manager and pendingId rather than the job, and the
                    // delay equals the stored remaining time.
                    billboardTiming.manager.taskExecutor.scheduleDelayed(delay, PendingTaskRunner(billboardTiming.manager, pendingId, 1))
                }
            }

            // Modes 3 to 5 repeat modes 0 to 2 step for step.
            3 -> billboardTiming.manager.takeScheduledTask(pendingId)
            4 -> {
                val scheduledTask = billboardTiming.manager.takeScheduledTask(pendingId)
                if (scheduledTask != null) {
                    billboardTiming.manager.pausedTasks[pendingId] = PausedTask(
                        scheduledTask.todo,
                        scheduledTask.triggerTime + scheduledTask.delay - DurationFormatter.now()
                    )
                }
            }

            5 -> {
                val pausedTask2 = billboardTiming.manager.pausedTasks.remove(pendingId)
                if (pausedTask2 != null) {
                    val delay = pausedTask2.remainedTime
                    val job = pausedTask2.todo
                    billboardTiming.manager.takeScheduledTask(pendingId)
                    billboardTiming.manager.scheduledTasks[pendingId] =
                        ScheduledTask(job, DurationFormatter.now(), delay)
                    billboardTiming.manager.taskExecutor.scheduleDelayed(delay, PendingTaskRunner(billboardTiming.manager, pendingId, 1))
                }
            }

            // Modes 6 and 7 both only take the scheduled task, and mode 8 pauses as mode 1 does.
            6 -> billboardTiming.manager.takeScheduledTask(pendingId)
            7 -> billboardTiming.manager.takeScheduledTask(pendingId)
            8 -> {
                val scheduledTask2 = billboardTiming.manager.takeScheduledTask(pendingId)
                if (scheduledTask2 != null) {
                    billboardTiming.manager.pausedTasks[pendingId] = PausedTask(
                        scheduledTask2.todo,
                        scheduledTask2.triggerTime + scheduledTask2.delay - DurationFormatter.now()
                    )
                }
            }

            else -> {
                // Every mode above 8, and any negative mode, resumes as mode 2 does.
                val pausedTask3 = billboardTiming.manager.pausedTasks.remove(pendingId)
                if (pausedTask3 != null) {
                    val delay = pausedTask3.remainedTime
                    val job = pausedTask3.todo
                    billboardTiming.manager.takeScheduledTask(pendingId)
                    billboardTiming.manager.scheduledTasks[pendingId] =
                        ScheduledTask(job, DurationFormatter.now(), delay)
                    billboardTiming.manager.taskExecutor.scheduleDelayed(delay, PendingTaskRunner(billboardTiming.manager, pendingId, 1))
                }
            }
        }
    }
}
