/*
 * Runs a scheduled task by id. Mode 0 removes the task from the registry and runs it, so the same
 * entry cannot run twice. Any other mode posts a new mode-0 runner through executeUi.
 */
package billboard

import app.mediation.ExecutorHelpers
import scheduling.AdManagerHolder

class PendingTaskRunner(registry: AdManagerHolder, taskId: String, mode: Int) : () -> Unit {
    private val mode: Int
    private val registry: AdManagerHolder
    private val taskId: String

    companion object {
        const val MODE_RUN = 0
    }

    init {
        this.registry = registry
        this.taskId = taskId
        this.mode = mode
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // If no task is stored under the id, nothing happens.
                val task = registry.scheduledTasks.remove(taskId)
                if (task != null) {
                    val todo = task.todo
                    todo.run()
                }
            }
            else -> {
                val theTaskId = taskId
                ExecutorHelpers.executeUi(PendingTaskRunner(registry, theTaskId, MODE_RUN))
            }
        }
    }

}
