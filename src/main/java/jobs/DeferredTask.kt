package jobs

import app.metrix.task.WorkScheduler

/**
 * Work that the in-app part starts once its cached messages are loaded, picked by kind: 3 fetches
 * the user's in-app messages from the gateway.
 */
class DeferredTask(private val kind: Int) {
    fun run(scheduler: WorkScheduler) {
        when (kind) {
            else -> scheduler.schedule(PairList(PairList.KIND_IN_APP), null, null)
        }
    }
}
