package admanager

/**
 * The mediator's task manager: an ad request waits here, under its zone id, until the ad
 * networks' start-up is over, then runs with true. It also holds the request manager and the
 * preferences that the request tasks read.
 */
class AdManagerHolder(
    @JvmField val requestManager: Any?,
    @JvmField val preferences: Any?,
) {
    private val waiting = LinkedHashMap<String, MutableList<(Any?) -> Unit>>()
    private var ready = false

    /** The waiting tasks by zone id (billboard.DispatchLambda 9 drops a zone's entry). */
    val pending: MutableMap<String, MutableList<(Any?) -> Unit>> get() = waiting

    fun enqueue(key: String, task: (Any?) -> Unit) {
        val runNow = synchronized(this) {
            if (!ready) waiting.getOrPut(key) { mutableListOf() }.add(task)
            ready
        }
        if (runNow) task(true)
    }

    /** Start-up is over: runs every waiting task, in the order they came. */
    fun markReady() {
        val tasks = synchronized(this) {
            ready = true
            val all = waiting.values.flatten()
            waiting.clear()
            all
        }
        tasks.forEach { it(true) }
    }
}
