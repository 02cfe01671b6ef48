package json.poly

/**
 * Work that waits for one moment (the mediator's ad networks having started, a video being ready
 * or ended): register or execute(block) keeps a block until the executor is triggered, and runs it
 * at once after that. execute(), runPending() and complete() trigger it: the kept blocks run in
 * the order they came, once.
 */
class TaskExecutor {
    @JvmField
    @Volatile
    var triggered = false

    private val pending = ArrayList<() -> Any?>()

    fun register(block: () -> Any?) {
        synchronized(this) {
            if (!triggered) {
                pending.add(block)
                return
            }
        }
        block()
    }

    fun execute(block: () -> Any?) = register(block)

    fun add(block: () -> Any?) = register(block)

    fun execute() {
        val blocks = synchronized(this) {
            triggered = true
            ArrayList(pending).also { pending.clear() }
        }
        blocks.forEach { it() }
    }

    fun runPending() = execute()

    fun complete() = execute()
}
