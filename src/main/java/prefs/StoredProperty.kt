package prefs

import app.mediation.SettingsStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A string kept in the settings store ("tapsell_store"); kind 15 is the user id. Read with get(),
 * written with set(), or used as a delegate.
 */
class StoredProperty(private val settings: SettingsStore, private val kind: Int) : ReadWriteProperty<Any?, String> {

    private val key: String
        get() = when (kind) {
            15 -> "user_id"
            else -> "stored_$kind"
        }

    fun get(): String = settings.getString(key, "")

    fun set(value: String) = settings.putValue(value, key)

    override fun getValue(thisRef: Any?, property: KProperty<*>): String = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = set(value)
}
