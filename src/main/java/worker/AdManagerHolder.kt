package worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.dorravo.internal.task.MetrixTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Two roles in one class, as its callers use it.
 *
 * A task's run handle: a background task ends its run through it with [complete] or [success],
 * [retry] or [scheduleRetry] (a failure once the task's attempt limit is reached), or [fail].
 * Only the first ending counts.
 *
 * A network callback (built with the error and success handlers): a successful response hands
 * its body to the success handler; an error status or a failed call hands the error to the error
 * handler.
 */
class AdManagerHolder private constructor(
    private val task: MetrixTask?,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>?,
    private val onError: ((Throwable) -> Unit)?,
    private val onSuccess: ((Any?) -> Any?)?,
) : Callback<Any?> {

    constructor(task: MetrixTask, completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) :
        this(task, completer, null, null)

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Any?, onError: (Throwable) -> Unit, onSuccess: (Any?) -> Any?) :
        this(null, null, onError, onSuccess)

    /**
     * The older run handle (TaskStateAction, kind 2): ending the run calls one of the three actions
     * (complete, retry, fail), which report and set the work result themselves.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(onComplete: () -> Any?, kind: Int, onRetry: () -> Any?, onFail: () -> Any?) :
        this(null, null, null, null) {
        stateActions = arrayOf(onComplete, onRetry, onFail)
    }

    private var stateActions: Array<() -> Any?>? = null

    /** Fails the run; the name the build task's error path calls. */
    @JvmField
    val onFailure: actions.FailureAction = actions.FailureAction { fail() }

    fun complete() {
        stateActions?.let { it[0](); return }
        end(ListenableWorker.Result.success(), "Success")
    }

    fun success() = complete()

    fun retry() {
        stateActions?.let { it[1](); return }
        val task = task ?: return
        val limit = task.maxAttempts
        if (limit != -1 && task.runAttemptCount + 1 >= limit) {
            end(ListenableWorker.Result.failure(), "Failure")
        } else {
            end(ListenableWorker.Result.retry(), "Retry")
        }
    }

    fun scheduleRetry() = retry()

    fun fail() {
        stateActions?.let { it[2](); return }
        end(ListenableWorker.Result.failure(), "Failure")
    }

    private fun end(result: ListenableWorker.Result, name: String) {
        val completer = completer ?: return
        if (completer.set(result) && task != null) MetrixTask.reportResult(task, name)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            onSuccess?.invoke(response.body())
        } else {
            onError?.invoke(retrofit2.HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        onError?.invoke(t)
    }
}
