/*
 * Exposes one index of map f as a mutable entry. The key is read from a and the value from b at
 * that index. The key, value and setValue accessors first check that h still equals the value
 * captured when the entry was created.
 */
package maps

import maps.f
import java.util.ConcurrentModificationException

internal class MapEntry<K, V>(
    private val map: f<K, V>,
    private val index: Int
) : MutableMap.MutableEntry<K, V> {

    /**
     * This is captured once at construction, so the entry goes stale after any later change to h.
     */
    private val expectedModCount = map.h

    private fun checkForModification() {
        if (map.h != expectedModCount) {
            throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
        }
    }

    override fun equals(other: Any?): Boolean {
        // Follows the Map.Entry contract, so it compares against any entry type; reading key and
        // value here can throw if the entry is stale.
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override val key: K
        get() {
            checkForModification()
            return map.a[this.index]
        }
    override val value: V
        get() {
            checkForModification()
            return map.b!![this.index]
        }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(newValue: V): V {
        checkForModification()
        map.d()
        var values = map.b
        if (values == null) {
            // The values array is created on the first write.
            val length = map.a.size
            require(length >= 0) { "capacity must be non-negative." }
            values = arrayOfNulls<Any?>(length) as Array<V>
            map.b = values
        }
        val oldValue = values[index]
        values[index] = newValue
        return oldValue
    }

    override fun toString(): String = "$key=$value"
}
