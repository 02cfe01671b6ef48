/*
 * Backs a MutableList with a list loaded lazily from preferences and tracks whether it has
 * changed. Reads go straight to the loaded list. Each mutating call marks the list dirty and emits
 * true on the store's events. applyTo then writes the JSON form into a SharedPreferences editor
 * only when dirty, leaving the caller to commit that editor.
 */
package app.mediation

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter

/**
 * A mutable list stored as JSON in the store's preferences.
 * Whenever something changes in this list, it is marked dirty and the store is notified;
 * the list is written back when [applyTo] is called.
 */
@Suppress("UNCHECKED_CAST")
internal class PersistentList<T> constructor(
    val storage: SettingsStore,
    val key: String,
    val elementType: Class<*>
) : EditorApplier, MutableList<T> {
    /**
     * Both lazies call LazyListLoader, and loading items parses with this adapter, so the first
     * access to any list member also builds the adapter.
     */
    val adapter = lazy(LazyListLoader(storage, this, 0)) as Lazy<JsonAdapter<Any?>>
    val items = lazy(LazyListLoader(storage, this, 1)) as Lazy<MutableList<T>>
    /**
     * Set by markDirty, cleared only by applyTo after writing.
     */
    var dirty = false
    /**
     * Any read, including size, loads the list from preferences on first use.
     */
    override val size: Int
        get() = items.value.size

    override fun contains(element: T) = items.value.contains(element)

    override fun containsAll(elements: Collection<T>) = items.value.containsAll(elements)

    override fun get(index: Int) = items.value.get(index)

    override fun indexOf(element: T) = items.value.indexOf(element)

    override fun isEmpty() = items.value.isEmpty()

    override fun iterator() = items.value.iterator()

    override fun lastIndexOf(element: T) = items.value.lastIndexOf(element)

    override fun add(element: T) = items.value.add(element).also { markDirty() }

    override fun add(index: Int, element: T) = items.value.add(index, element).also { markDirty() }

    override fun addAll(index: Int, elements: Collection<T>) = items.value.addAll(index, elements).also { markDirty() }

    override fun addAll(elements: Collection<T>) = items.value.addAll(elements).also { markDirty() }

    fun markDirty() {
        dirty = true
        storage.events.emit(true)
    }

    override fun clear() {
        items.value.clear()
        markDirty()
    }

    override fun listIterator() = items.value.listIterator()

    override fun listIterator(index: Int) = items.value.listIterator(index)

    /**
     * Marks dirty even when the element was absent and the call returns false.
     */
    override fun remove(element: T): Boolean = items.value.remove(element).also { markDirty() }

    override fun removeAll(elements: Collection<T>): Boolean = items.value.removeAll(elements).also { markDirty() }

    override fun removeAt(index: Int): T = items.value.removeAt(index).also { markDirty() }

    override fun retainAll(elements: Collection<T>): Boolean = items.value.retainAll(elements).also { markDirty() }

    override fun set(index: Int, element: T): T = items.value.set(index, element).also { markDirty() }

    override fun subList(fromIndex: Int, toIndex: Int) = items.value.subList(fromIndex, toIndex)

    override fun applyTo(editor: SharedPreferences.Editor) {
        if (dirty) {
            // Serializes a copy made by toList; e.g. after add("a") the key gets ["a"] and dirty
            // resets, so a second applyTo with no change writes nothing.
            val value = adapter.value.toJson(items.value.toList())
            editor.putString(key, value)
            dirty = false
        }
    }

    override fun toString(): String = items.value.toString()
}
