package tasks

import app.metrix.task.WorkScheduler
import jobs.DeferredTask

/** Starts deferred work of the in-app part on its scheduler; the remaining arguments are unused. */
object TaskRunner {
    @JvmStatic
    fun launch(scheduler: WorkScheduler, task: DeferredTask, context: Any?, start: Any?, flags: Int) {
        task.run(scheduler)
    }
}
