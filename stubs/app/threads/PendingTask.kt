// Stand-in: a play-services task that a callable completes (SwitchRunnable's last case); it hands
// on to TaskCompletionSource.
package app.threads

import app.future.ResultSink
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class PendingTask : ResultSink {
    private val source = TaskCompletionSource<Any?>()

    val task: Task<Any?> get() = source.task

    override fun setResult(result: Any?) = source.setResult(result)

    override fun setError(error: Exception) = source.setException(error)
}
