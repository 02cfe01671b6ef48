package app.preferences

import app.mediation.SettingsStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An int kept in the settings store under key, defaultValue until one is written. Read with get(),
 * written with set(), or used as a delegate.
 */
class IntPreference(private val settings: SettingsStore, private val key: String, private val defaultValue: Int) :
    ReadWriteProperty<Any?, Int> {

    fun get(): Int =
        if (settings.values.containsKey(key) || (settings.prefs.contains(key) && !settings.removedKeys.contains(key)))
            settings.getLong(key).toInt()
        else defaultValue

    fun set(value: Int) = settings.putValue(value.toLong(), key)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = set(value)
}
