package app.futures

/**
 * The completing side of a CompleterFuture: the future it completes, a future that settles when
 * the work is cancelled, and a tag that names the work.
 */
class FutureCompleter {
    @JvmField var future: CompleterFuture? = null
    @JvmField var cancellationFuture: PendingFuture? = null
    @JvmField var tag: Any? = null
}
