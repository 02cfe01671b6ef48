package config

import android.content.SharedPreferences
import app.device.Duration
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * A persisted map of string keys to objects of one type, read from and written to the storage's
 * preferences as JSON under "store_NAME". Each entry keeps the time it was written; with an
 * [expiry], an entry older than that is dropped when the store is read.
 */
open class PersistentStore<T>(
    private val factory: PersistentStoreFactory,
    val name: String,
    private val type: Class<T>,
    private val expiry: Duration?,
) {
    private class Entry<T>(val value: T, val time: Long)

    private val entries = LinkedHashMap<String, Entry<T>>()
    private var modified = false

    private val valueAdapter: JsonAdapter<T> get() = factory.moshi.moshi.adapter(type)

    private val rawAdapter: JsonAdapter<Map<String, Map<String, Any?>>>
        get() = factory.moshi.moshi.adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            ),
        )

    init {
        val json = factory.preferences.getString(KEY_PREFIX + name, null)
        if (json != null) {
            val raw = runCatching { rawAdapter.fromJson(json) }.getOrNull() ?: emptyMap()
            for ((key, stored) in raw) {
                val time = (stored["time"] as? Number)?.toLong() ?: 0L
                val value = runCatching { valueAdapter.fromJsonValue(stored["value"]) }.getOrNull()
                if (value != null) entries[key] = Entry(value, time)
            }
        }
        if (dropExpired()) modified = true
    }

    /** Drops the entries older than the expiry; true when any was dropped. */
    @Synchronized
    private fun dropExpired(): Boolean {
        val limit = expiry?.toMillis() ?: return false
        val now = System.currentTimeMillis()
        return entries.entries.removeIf { now - it.value.time > limit }
    }

    // The factory's save takes each store's lock while it holds its own: a store calls it only
    // after it has let its own lock go.
    operator fun get(key: String): T? {
        val (dropped, value) = synchronized(this) { dropExpired().let { it to entries[key]?.value } }
        if (dropped) save()
        return value
    }

    fun put(key: String, value: T) {
        synchronized(this) { entries[key] = Entry(value, System.currentTimeMillis()) }
        save()
    }

    operator fun set(key: String, value: T) = put(key, value)

    fun remove(key: String): T? {
        val removed = synchronized(this) { entries.remove(key)?.value }
        if (removed != null) save()
        return removed
    }

    @Synchronized
    fun keys(): Set<String> = LinkedHashSet(entries.keys)

    @Synchronized
    fun values(): List<T> = entries.values.map { it.value }

    /** True when entries changed since the store was last written (expired ones dropped on read). */
    fun isModified(): Boolean = modified

    private fun save() {
        modified = true
        factory.save()
    }

    @Synchronized
    internal fun writeTo(editor: SharedPreferences.Editor) {
        if (!modified) return
        val raw = LinkedHashMap<String, Map<String, Any?>>()
        for ((key, entry) in entries) {
            raw[key] = mapOf("value" to valueAdapter.toJsonValue(entry.value), "time" to entry.time)
        }
        editor.putString(KEY_PREFIX + name, rawAdapter.toJson(raw))
        modified = false
    }

    companion object {
        const val KEY_PREFIX = "store_"
    }
}

/** A persisted map whose entries never expire unless given an expiry, such as the SDK config. */
class PersistedMap<T>(factory: PersistentStoreFactory, name: String, type: Class<T>, expiry: Duration?) :
    PersistentStore<T>(factory, name, type, expiry)
