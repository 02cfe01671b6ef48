package executor

import java.util.concurrent.Executors

/**
 * The SDK's single CPU thread: receivers and tasks hand their work here so it runs off the main
 * thread and one piece at a time.
 */
object CpuExecutor {
    private const val THREAD_NAME = "metrix-cpu"

    private val executor = Executors.newSingleThreadExecutor { runnable -> Thread(runnable, THREAD_NAME) }

    @JvmStatic
    fun execute(block: () -> Any?) {
        executor.execute { block() }
    }
}
