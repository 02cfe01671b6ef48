package ir.dorravo.attribution

import android.content.Context
import threads.UiThread
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A flag kept in the attribution preferences, read and written by its property. */
class StoredFlag(private val context: Context, private val key: String) : ReadWriteProperty<Any?, Boolean> {
    private val preferences get() = context.getSharedPreferences("metrix_attribution", Context.MODE_PRIVATE)

    fun read(property: KProperty<*>): Boolean = getValue(null, property)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = preferences.getBoolean(key, false)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}

/** The install's attribution: whether it was retrieved, and the app's listener for it. */
class AttributionManager(context: Context) {
    @JvmField
    val retrievedPreference = StoredFlag(context, "attribution_retrieved")

    var retrieved: Boolean by retrievedPreference

    @Volatile
    @JvmField
    var listener: AttributionListener? = null

    @Volatile
    @JvmField
    var attribution: AttributionData? = null

    /** The server answered the install's attribution: it is kept and the listener told. */
    fun onRetrieved(data: AttributionData) {
        attribution = data
        retrieved = true
        listener?.let { UiThread.post { it.onAttributionChanged(data) } }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(AttributionManager::retrieved)
    }
}
