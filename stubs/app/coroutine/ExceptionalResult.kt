// Stand-in: kotlinx.coroutines' CompletedExceptionally (a failed job's state and whether it was handled), under the name the app's coroutine copies use.
package app.coroutine

/** A job's result when it failed; handled tells whether the failure was already handled. */
class ExceptionalResult(@JvmField val handled: Boolean, @JvmField val exception: Throwable)
