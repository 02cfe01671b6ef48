/*
 * Supplies lazy values for a PersistentMap. Kind 0 builds an adapter for a Map from String to the
 * value type. Kind 1 reads the expiry map stored under the key plus "_expire", and any other kind
 * reads the map stored under the key itself.
 */
package app.mediation

import app.logging.AppLogger
import app.reflect.TypeUtils
import com.squareup.moshi.JsonAdapter

internal class LazyMapLoader(private val storage: SettingsStore, private val spec: PersistentMap, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
        val type = TypeUtils.parameterizedType(Map::class.java, String::class.java, spec.valueType)
        storage.json.adapterFor<Any?>(type)
    }
            // For a key "ads" this reads "ads_expire" and parses it with storage.lazyHelper;
            // missing, null or failing input gives an empty map.
            1 -> storage.prefs.getString("${spec.key}_expire", null)?.let {
                try {
                    ((storage.lazyHelper.value as JsonAdapter<*>).fromJson(it) as MutableMap<String, Long>?)?.toMutableMap()
                } catch (e: Exception) {
                    AppLogger.debugLogger.error("Utils", e)
                    null
                }
            } ?: mutableMapOf<String, Any?>()
            else -> storage.prefs.getString(spec.key, null)?.let {
                try {
                    ((spec.mapAdapter.value as JsonAdapter<*>).fromJson(it) as MutableMap<String, out Any?>?)?.toMutableMap()
                } catch (e: Exception) {
                    AppLogger.debugLogger.error("Utils", e)
                    null
                }
            } ?: mutableMapOf<String, Any?>()
        }
    }
}
