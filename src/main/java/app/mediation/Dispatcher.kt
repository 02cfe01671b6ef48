package app.mediation

/** Runs tasks on the shared computation pool. */
object Dispatcher {
    @JvmStatic
    fun execute(task: Runnable) {
        ThreadPools.computationPool.execute(task)
    }
}
