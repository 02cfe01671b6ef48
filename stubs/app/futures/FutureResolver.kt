// Stand-in: androidx.concurrent's CallbackToFutureAdapter.Resolver.
package app.futures

/** Starts the work that a CompleterFuture stands for, with the completer that settles it. */
fun interface FutureResolver {
    /** Returns a label of the work, or Unit. */
    fun attach(completer: FutureCompleter): Any?
}
