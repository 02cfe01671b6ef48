package app.futures

import java.util.concurrent.CompletableFuture

/** A future that a completer settles later. */
class PendingFuture : CompletableFuture<Any?>()
