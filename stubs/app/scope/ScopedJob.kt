// Stand-in: kotlinx.coroutines' ScopeCoroutine as its JobSupport completion is called (makeCompleting, makeCompletingOnce, afterCompletionUndispatched), under the name the app's coroutine copies use.
package app.scope

/** A job that a block runs in: it completes with the block's result once its children are done. */
interface ScopedJob {
    fun markCompleting(state: Any?): Boolean

    /** The job's state after completing with state, or Builders.waitingForChildren while children run. */
    fun markCompletingOnce(state: Any?): Any?

    fun onUndispatchedCompletion()
}
