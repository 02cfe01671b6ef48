package futures

import app.futures.FutureCompleter

/** Starts the work that completes a callback future through [attach]'s completer; returns a label for the work. */
fun interface FutureResolver {
    fun attach(completer: FutureCompleter): Any?
}
