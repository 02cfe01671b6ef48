// Stand-in: androidx.concurrent's ResolvableFuture (the completer's cancellation future).
package app.futures

import java.util.concurrent.CompletableFuture

/** A future that a completer settles later. */
class PendingFuture : CompletableFuture<Any?>() {
    /** Runs the listener on the executor once this future settles. */
    fun addListener(listener: Runnable, executor: java.util.concurrent.Executor) {
        whenComplete { _, _ -> executor.execute(listener) }
    }
}
