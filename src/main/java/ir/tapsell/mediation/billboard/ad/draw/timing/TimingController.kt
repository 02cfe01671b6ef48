package ir.tapsell.mediation.billboard.ad.draw.timing

import app.device.Duration
import app.logging.AppLogger
import app.time.DurationFormatter
import billboard.PendingTaskRunner
import billboard.ScheduledTask
import registry.ElementRegistry
import state.StateSubjects
import billboard.TapsellMarker
import scheduling.AdManagerHolder
import timing.Time2

/**
 * Runs the actions of a drawn ad at their trigger times: an exact trigger after its delay; an
 * element-relative one once the tagged element of the same ad appears, disappears or is clicked,
 * plus its delay. Each scheduled action is kept in the manager under its trigger's id, so that
 * CacheActionTask can pause it (keeping the time left), resume or cancel it.
 */
class TimingController {
    @JvmField
    val manager = AdManagerHolder()

    fun schedule(trigger: Time2, adId: String, owner: TapsellMarker, action: Runnable) {
        when (trigger) {
            is TriggerTime.Exact -> scheduleAfter(trigger.id, trigger.delay, action)
            is TriggerTime.ElementRelative -> {
                val subjects = ElementRegistry.stateNotifier()
                val map = when (trigger.state) {
                    TriggerTime.ElementRelative.ElementState.APPEAR -> subjects.appearedSubjects
                    TriggerTime.ElementRelative.ElementState.DISAPPEAR -> subjects.disappearedSubjects
                    TriggerTime.ElementRelative.ElementState.CLICK -> subjects.clickedSubjects
                }
                StateSubjects.subjectFor(adId, map).onPublish(trigger.elementTag) {
                    scheduleAfter(trigger.id, trigger.delay, action)
                }
            }
            else -> AppLogger.debug(
                "Billboard", "Draw", "Trigger waits for its video's playback", "Owner" to owner, "Trigger" to trigger,
            )
        }
    }

    private fun scheduleAfter(id: String, delay: Duration, action: Runnable) {
        manager.takeScheduledTask(id)
        manager.scheduledTasks[id] = ScheduledTask(action, DurationFormatter.now(), delay)
        manager.taskExecutor.scheduleDelayed(delay, PendingTaskRunner(manager, id, 1))
    }

    companion object {
        /** The one controller that every drawn page shares. */
        @JvmField
        val shared = TimingController()
    }
}

/** The same controller under the names the page and the pause actions use. */
typealias TimingHandler = TimingController
typealias BillboardTiming = TimingController
