package sync

/**
 * Counts the chunks of one callback-report posting: each chunk's slot is marked done on success
 * (its index added to indices, then flush) or on failure (record). Once every slot is done the
 * listeners get the result: true when no chunk failed.
 */
class CompletionCounter(private val size: Int) {
    /** The indices of the chunks that are done, successfully or not. */
    @JvmField
    val indices = LinkedHashSet<Int>()

    @JvmField
    val listeners = ArrayList<(Any?) -> Unit>()

    private var failed = false
    private var notified = false

    val completed: Set<Int> get() = indices

    val result: Boolean get() = !failed

    /** Marks a chunk as failed and done. */
    fun record(index: Int) {
        failed = true
        indices.add(index)
        flush()
    }

    /** Tells the listeners, once, when every chunk is done. */
    fun flush() {
        if (notified || indices.size < size) return
        notified = true
        listeners.forEach { it(result) }
    }
}
