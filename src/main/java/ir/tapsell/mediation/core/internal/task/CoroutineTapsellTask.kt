/*
 * Base worker that turns a subclass's execute Outcome into a WorkManager Result. doWork calls
 * runTask, which logs the start with a 1-based attempt number and then runs execute. Success maps
 * to success and Failure to failure. Retry maps to retry unless the attempt limit in the input
 * data has been reached. Each path logs its final result through reportResult.
 */
package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.logging.AppLogger
import scheduler.Outcome

/**
 * Base [CoroutineWorker] for Tapsell tasks.
 */
abstract class CoroutineTapsellTask(
  val taskName: String, context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        @JvmStatic
        suspend fun CoroutineTapsellTask.runTask(): Result {
            AppLogger.trace(
                "Task",
                "Task $taskName started",
                "Work Id" to id.toString(),
                "Unique Name" to inputData.getString("%task_name"),
                "Attempt" to (runAttemptCount + 1)
            )
            return when (execute()) {
                Outcome.Success -> {
                    reportResult("Success")
                    Result.success()
                }
                Outcome.Retry -> {
                    // A missing "%max_attempts_count" reads as -1 and means no limit. Otherwise
                    // runAttemptCount is 0-based, so with a limit of 3 the third attempt
                    // (runAttemptCount 2, plus 1 gives 3) fails instead of retrying.
                    if (inputData.getInt(
                            "%max_attempts_count", -1
                        ) != -1 && (runAttemptCount +
                                1) >= inputData.getInt(
                            "%max_attempts_count", -1
                        )
                    ) {
                        logMaxAttemptsReached()
                        reportResult("Failure")
                        Result.failure()
                    } else {
                        reportResult("Retry")
                        Result.retry()
                    }
                }
                is Outcome.Failure -> {
                    reportResult("Failure")
                    Result.failure()
                }
            }
        }
    }

    abstract suspend fun execute(): Outcome

    final override suspend fun doWork(): Result = runTask()

    fun reportResult(result: String) {
        AppLogger.trace(
            "Task",
            "Task $taskName finished with result $result",
            "Id" to id.toString()
        )
    }

    /**
     * Open so subclasses can change what is logged just before a Retry outcome is turned into
     * failure.
     */
    open fun logMaxAttemptsReached() {
        AppLogger.warn(
            "Task",
            "Maximum number of attempts reached for task $taskName, the task will be aborted"
        )
    }
}
