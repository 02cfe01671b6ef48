package mediator

import app.mediation.EventCounters
import app.mediation.ExecutorHelpers

/**
 * The core executor's scheduler as the consent action reaches it (executor.scheduler.schedule):
 * runs the task off the calling thread, on the shared computation pool.
 */
object CoreScheduler {
    fun schedule(task: () -> Unit) = ExecutorHelpers.executeComputation(task)
}

val EventCounters.scheduler: CoreScheduler get() = CoreScheduler
