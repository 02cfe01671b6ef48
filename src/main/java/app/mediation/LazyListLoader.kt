/*
 * Supplies the two lazy values behind a PersistentList: kind 0 builds a JSON adapter for a List of
 * the element type, and any other kind reads the list stored under the spec's key.
 */
package app.mediation

import app.logging.AppLogger
import app.reflect.TypeUtils

internal class LazyListLoader(private val storage: SettingsStore, private val spec: PersistentList<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val type = TypeUtils.parameterizedType(List::class.java, spec.elementType)
                storage.json.adapterFor<Any?>(type)
            }
            else -> storage.prefs.getString(spec.key, null)?.let {
                try {
                    (spec.adapter.value.fromJson(it) as List<Any?>?)?.toMutableList()
                } catch (e: Exception) {
                    AppLogger.debugLogger.error("Utils", e)
                    null
                }
            } ?: mutableListOf<Any?>()
        }
    }
}
