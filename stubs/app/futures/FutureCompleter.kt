// Stand-in: androidx.concurrent's CallbackToFutureAdapter.Completer (its future, cancellation future and tag are fields the app's copy reads).
package app.futures

/**
 * The completing side of a CompleterFuture: the future it completes, a future that settles when
 * the work is cancelled, and a tag that names the work.
 */
class FutureCompleter : completion.ResultListener {
    @JvmField var future: CompleterFuture? = null
    @JvmField var cancellationFuture: PendingFuture? = null
    @JvmField var tag: Any? = null

    /** Completes the future with the work's result. */
    override fun onSuccess(result: Any?) {
        future?.complete(result)
    }

    /** Fails the future with the work's error. */
    override fun onFailure(error: Throwable) {
        future?.setException(error)
    }
}
