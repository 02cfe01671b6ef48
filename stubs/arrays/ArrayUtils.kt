// Stand-in: the Kotlin standard library's asList and arrayListOf over varargs, under the names the app's TaskRunner copy calls; each hands on to it.
package arrays

/** List helpers that TaskRunner calls: an iterable over its arguments and a mutable list of them. */
object ArrayUtils {
    @JvmStatic
    fun <T> iterableOf(vararg elements: T): Iterable<T> = elements.asList()

    @JvmStatic
    fun <T> newArrayList(vararg elements: T): ArrayList<T> = arrayListOf(*elements)
}
