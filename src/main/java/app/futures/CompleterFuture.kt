package app.futures

import java.util.concurrent.CompletableFuture

/** A future settled through its completer. */
class CompleterFuture(@JvmField val completer: FutureCompleter) : CompletableFuture<Any?>() {
    fun setException(error: Throwable): Boolean = completeExceptionally(error)
}
