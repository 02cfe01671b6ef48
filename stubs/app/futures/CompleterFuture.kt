// Stand-in: androidx.concurrent's CallbackToFutureAdapter.SafeFuture (settled through its completer).
package app.futures

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/** A future settled through its completer. */
class CompleterFuture(@JvmField val completer: FutureCompleter) : CompletableFuture<Any?>(), CancellableFuture {
    fun setException(error: Throwable): Boolean = completeExceptionally(error)

    /** Runs [listener] on [executor] once this future is settled (at once if it already is). */
    fun addListener(listener: Runnable, executor: Executor) {
        whenComplete { _, _ -> executor.execute(listener) }
    }
}
