package ir.tapsell.mediation.core.internal.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.mediation.ExecutorHelpers
import app.dispatch.MultiHolder
import app.logging.AppLogger

/**
 * Base [ListenableWorker] for Tapsell tasks whose work runs on the computation
 * executor and completes through a [MultiHolder].
 *
 * @param workerParams
 * parameters passed to the worker by WorkManager.
 */
abstract class BasicTapsellTask(
  val taskName: String,
  context: Context,
  workerParams: WorkerParameters
) : ListenableWorker(context, workerParams) {

  /** The parameters WorkManager runs this attempt with. */
  val params: WorkerParameters = workerParams

  companion object {
    /**
     * Uses the same message format as reportResult in CoroutineTapsellTask.
     */
    fun logTaskResult(task: BasicTapsellTask, result: String) {
      AppLogger.trace(
        "Task",
        "Task ${task.taskName} finished with result $result",
        "Id" to task.id.toString()
      )
    }
  }

  abstract fun doWork(holder: MultiHolder)

  /**
   * Final, so subclasses implement doWork(holder) instead. The returned future completes only when
   * the MultiHolder resolves the completer, not when doWork returns.
   */
  final override fun startWork() =
    CallbackToFutureAdapter.getFuture<Result> { completer ->
      ExecutorHelpers.executeComputation {
        doWork(MultiHolder(this, completer))
      }
    }
}
