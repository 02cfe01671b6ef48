package app.mediation

import prefs.StoredProperty

/**
 * Exposes an id persisted through [settings].
 */
open class IdHolder(settings: SettingsStore) {

    /**
     * Read through StoredProperty on every access and never set here.
     */
    val id: String by StoredProperty(settings, 15)

    /** The stored user id: "" when none is stored. Storing one notifies [changes]. */
    val userIdPreference = StoredProperty(settings, 15)

    val changes = ChangeSignal()

    /** The stored user id under the name the header interceptor reads. */
    @JvmField val store = userIdPreference

    var userId: String
        get() = userIdPreference.get()
        set(value) {
            userIdPreference.set(value)
            changes.notifyChange()
        }
}
