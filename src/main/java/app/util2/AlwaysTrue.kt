/*
 * Predicate that accepts every argument, including null.
 */
package app.util2

class AlwaysTrue : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean = true
}
