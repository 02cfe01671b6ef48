// Stand-in: kotlinx.coroutines' JobSupport state markers (COMPLETING_WAITING_CHILDREN, unboxState), under the name the app's coroutine copies use.
package app.coroutine

/** Job state markers and helpers shared by the coroutine builders. */
object Builders {
    /** The state a job answers with while it still waits for its children. */
    @JvmField
    val waitingForChildren: Any = Any()

    /** The value a completed state stands for. */
    @JvmStatic
    fun unwrapState(state: Any?): Any? = state
}
