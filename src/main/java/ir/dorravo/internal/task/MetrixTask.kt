package ir.dorravo.internal.task

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.metrix.task.WorkScheduler
import com.google.common.util.concurrent.ListenableFuture
import executor.CpuExecutor
import worker.AdManagerHolder

/**
 * The base of the SDK's background tasks. WorkManager starts it; [doWork] runs on the SDK's CPU
 * thread and ends the run through the handle it is given (success, retry or failure). A retry
 * past the task's attempt limit ends it as a failure; anything thrown fails it.
 */
abstract class MetrixTask(
    @JvmField val taskName: String,
    context: Context,
    @JvmField val workerParams: WorkerParameters,
) : ListenableWorker(context, workerParams) {

    abstract fun doWork(pReturner: AdManagerHolder)

    /** Runs the work with a given handle (the older task-state actions build their own). */
    fun perform(handle: AdManagerHolder) = doWork(handle)

    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        val handle = AdManagerHolder(this, completer)
        CpuExecutor.execute {
            try {
                doWork(handle)
            } catch (error: Throwable) {
                reportResult(this, "Failure", error)
                handle.fail()
            }
        }
        "MetrixTask $taskName"
    }

    /** The attempt limit that the scheduler put into the input data, or -1 for none. */
    val maxAttempts: Int
        get() = workerParams.inputData.getInt(WorkScheduler.KEY_MAX_ATTEMPTS, -1)

    companion object {
        @JvmStatic
        fun reportResult(task: MetrixTask, result: String, error: Throwable? = null) {
            android.util.Log.d("Task", "Task ${task.taskName} finished: $result" + (error?.let { " ($it)" } ?: ""))
        }
    }
}
