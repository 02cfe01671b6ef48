/*
 * Compares two values for equality: with == in mode 0, or element by element as arrays in any
 * other mode.
 */
package app.mediation

import java.util.Arrays

class EqualityComparator(
    private val mode: Int
) : (Any?, Any?) -> Boolean {

    override fun invoke(lhs: Any?, rhs: Any?): Boolean = when (mode) {
        0 -> lhs == rhs
        else -> Arrays.equals(lhs as Array<*>?, rhs as Array<*>)
    }

    companion object {
        val EQUALS = EqualityComparator(0)
        val ARRAY_EQUALS = EqualityComparator(1)
    }
}
