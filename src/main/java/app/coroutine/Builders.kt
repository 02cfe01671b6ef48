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
