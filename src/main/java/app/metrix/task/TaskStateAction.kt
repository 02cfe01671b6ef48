/*
 * Runs a MetrixTask's start, failure and success steps as cases of one no-argument function. Case
 * 0 logs the start with the work id, unique name and attempt number. It then builds failure (1)
 * and success (2) actions over the same task and callback and passes them to task.perform. Each
 * finishing case reports its outcome on the task and completes the callback with the matching
 * worker result.
 */
package app.metrix.task

import worker.AdManagerHolder
import app.bridge.StringHelper
import androidx.work.ListenableWorker.Result.Failure as FailureResult
import androidx.work.ListenableWorker.Result.Success as SuccessResult
import billboard.MultiCaseLambda
import future.ResultSink as ResultCallback
import ir.dorravo.internal.task.MetrixTask
import kotlin.Function0
import kotlin.jvm.internal.k_2
import app.logging.Logger2

class TaskStateAction(
    val task: MetrixTask,
    val callback: ResultCallback,
    val caseIndex: Int
): k_2(0), Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            0-> {
                val analyticsLogger = Logger2.AnalyticsLogger
                val appendTwoAndGet = StringHelper.appendTwoAndGet(StringBuilder("Task "), task.taskName, " started")
                val workerParams = task.workerParams
                val workId = workerParams.id.toString()

                val workIdField = Pair("Work Id", workId)
                val inputData = workerParams.inputData
                // Null when the input data has no %task_name entry, in which case Unique Name is
                // logged as null.
                val uniqueName = inputData.getString("%task_name")
                val pairs = arrayOfNulls<Pair<String, Any?>>(3)

                pairs[0] = workIdField
                pairs[1] = Pair("Unique Name", uniqueName)

                // runAttemptCount is 0 on the first run, so the first run logs Attempt 1.
                val integer = workerParams.runAttemptCount + 1
                pairs[2] = Pair("Attempt", integer)

                analyticsLogger.log("Task", appendTwoAndGet, *pairs)
                val resultCallback = callback
                // Both outcome actions share this callback; action2, the failure case, is also
                // given to the MultiCaseLambda built with case 13.
                val action = TaskStateAction(task, resultCallback, 2)
                val action2 = TaskStateAction(task, resultCallback, 1)
                val multiCaseLambda = MultiCaseLambda(task, 13, action2, resultCallback)
                task.perform(AdManagerHolder(action, 2, multiCaseLambda, action2))
                return Unit
            }
            1-> {
                MetrixTask.reportResult(task, "Failure")
                val result = FailureResult()
                callback.complete(result)
                return Unit
            }
            else -> {
                // Any caseIndex other than 0 and 1 is treated as success.
                MetrixTask.reportResult(task, "Success")
                val result = SuccessResult()
                callback.complete(result)
                return Unit
            }
        }
    }
}
