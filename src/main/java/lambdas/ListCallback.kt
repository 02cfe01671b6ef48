package lambdas

/** Collects each value that a signal emits into the list (kind 7: the message store's changes). */
class ListCallback(private val list: MutableList<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        synchronized(list) { list.add(value) }
    }
}
