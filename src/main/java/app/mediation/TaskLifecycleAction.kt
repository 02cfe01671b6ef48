/*
 * Drives one run of a BasicTapsellTask. The default mode logs the start and calls doWork with a
 * success action and a failure action. Mode 1 then logs "Success" and mode 0 logs "Failure", and
 * each delivers the matching ListenableWorker result to the shared ResultSink.
 */
package app.mediation

import androidx.work.ListenableWorker

import ir.tapsell.mediation.core.internal.task.BasicTapsellTask

import billboard.MultiCaseLambda
import app.dispatch.MultiHolder
import future.ResultSink
import app.logging.AppLogger

class TaskLifecycleAction(
    private val task: BasicTapsellTask,
    private val callback: ResultSink,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                BasicTapsellTask.logTaskResult(task, "Failure")
                callback.deliver(ListenableWorker.Result.failure())
            }
            1 -> {
                BasicTapsellTask.logTaskResult(task, "Success")
                callback.deliver(ListenableWorker.Result.success())
            }
            else -> {
                val params = task.params
                // The attempt is logged one-based, so a runAttemptCount of 0 on the first run
                // appears as attempt 1.
                AppLogger.debug(
                    "Task",
                    "Task " + task.taskName + " started",
                    Pair("Work Id", params.id.toString()),
                    Pair("Unique Name", params.inputData.getString("%task_name")),
                    Pair("Attempt", params.runAttemptCount + 1),
                )
                // Both outcome actions hold the same task and sink, so whichever one doWork
                // triggers delivers to the same ResultSink.
                val onSuccess = TaskLifecycleAction(task, callback, 1)
                val onFailure = TaskLifecycleAction(task, callback, 0)
                task.doWork(
                    MultiHolder(
                        onSuccess,
                        MultiCaseLambda(task, 12, onFailure, callback),
                        onFailure,
                    )
                )
            }
        }
    }
}
