package trustedtime

import android.content.Context
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** Runs continuations on the calling thread. */
object DirectExecutor : Executor {
    @JvmField val INSTANCE: Executor = this

    override fun execute(command: Runnable) = command.run()
}

/** Kind 3: the client task's result, failed tasks passed on. */
class ClientContinuation(private val kind: Int) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = task
}

/** Kind 2: pairs the client with the application context it serves. */
class ContextContinuation(private val context: Context, private val kind: Int) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = Tasks.forResult(task.result to context)
}
