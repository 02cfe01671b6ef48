package batching

/**
 * Waits for a number of chunks (the report poster's chunks of reports) to come back: complete
 * marks one chunk done by its index, and once every chunk is done the waiting callbacks run once
 * with result, the indices of the completed chunks.
 */
class ChunkCollector(val chunkCount: Int) {
    val completedChunks = LinkedHashSet<Int>()
    val callbacks = ArrayList<(Any?) -> Unit>()

    val result: Any?
        get() = completedChunks

    fun complete(index: Int) {
        val ready = synchronized(this) {
            completedChunks.add(index) && completedChunks.size == chunkCount
        }
        if (ready) {
            val waiting = synchronized(this) { ArrayList(callbacks).also { callbacks.clear() } }
            waiting.forEach { it(result) }
        }
    }
}
