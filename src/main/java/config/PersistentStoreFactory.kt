package config

import android.content.Context
import android.content.SharedPreferences
import app.device.Duration

/**
 * The SDK's persisted storage: keyed stores of objects ([create], [createMap]) and plain
 * preference values, all in one private preferences file. Values set but not yet written are kept
 * in [pendingValues] and keys removed but not yet written in [removedKeys]; [save] writes both.
 */
class PersistentStoreFactory(context: Context, @JvmField val moshi: MoshiHolder) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** Every store created so far, by its name. */
    @JvmField
    val storedMaps: MutableMap<String, PersistentStore<*>> = LinkedHashMap()

    @JvmField
    val pendingValues: MutableMap<String, Any?> = LinkedHashMap()

    @JvmField
    val removedKeys: MutableSet<String> = LinkedHashSet()

    /** Emitting true writes what is pending. */
    @JvmField
    val saveTrigger = SaveTrigger(this)

    /** The values set but not written, under the name the build-worker settings read. */
    val cachedValues: MutableMap<String, Any?>
        get() = pendingValues

    /** A stored long, or -1 when the key is unset or removed. */
    fun getLong(key: String): Long {
        if (removedKeys.contains(key)) return -1L
        return (pendingValues[key] as? Number)?.toLong() ?: preferences.getLong(key, -1L)
    }

    @Synchronized
    fun putValue(key: String, value: Any?) {
        removedKeys.remove(key)
        pendingValues[key] = value
        save()
    }

    /** Stores [value] under [key] (the value first, as PreferenceSetter passes them). */
    fun save(value: String, key: String) = putValue(key, value)

    /**
     * The store named [name], created on first use. [adapter] is a Moshi adapter object (with
     * FromJson and ToJson methods) for the stored type, registered before the store reads; entries
     * older than [expiry] are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> create(name: String, type: Class<T>, adapter: Any?, expiry: Duration?): PersistentStore<T> {
        storedMaps[name]?.let { return it as PersistentStore<T> }
        if (adapter != null) moshi.configure { builder: com.squareup.moshi.Moshi.Builder -> builder.add(adapter); Unit }
        val store = PersistentStore(this, name, type, expiry)
        storedMaps[name] = store
        return store
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> createMap(name: String, type: Class<T>, adapter: Any?, expiry: Duration?): PersistedMap<T> {
        storedMaps[name]?.let { return it as PersistedMap<T> }
        if (adapter != null) moshi.configure { builder: com.squareup.moshi.Moshi.Builder -> builder.add(adapter); Unit }
        val store = PersistedMap(this, name, type, expiry)
        storedMaps[name] = store
        return store
    }

    /** Writes the pending values and removals, then every modified store. */
    @Synchronized
    fun save() {
        val editor = preferences.edit()
        for ((key, value) in pendingValues) {
            when (value) {
                null -> editor.remove(key)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        for (key in removedKeys) editor.remove(key)
        pendingValues.clear()
        removedKeys.clear()
        for (store in storedMaps.values) store.writeTo(editor)
        editor.apply()
    }

    /** The signal that asks the storage to write. */
    class SaveTrigger(private val factory: PersistentStoreFactory) {
        fun emit(save: Boolean) {
            if (save) factory.save()
        }
    }

    companion object {
        const val FILE_NAME = "metrix_store"
    }
}
