package arrays

/** List helpers that TaskRunner calls: an iterable over its arguments and a mutable list of them. */
object ArrayUtils {
    @JvmStatic
    fun <T> iterableOf(vararg elements: T): Iterable<T> = elements.asList()

    @JvmStatic
    fun <T> newArrayList(vararg elements: T): ArrayList<T> = arrayListOf(*elements)
}
