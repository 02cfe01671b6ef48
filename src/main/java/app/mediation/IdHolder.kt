package app.mediation

import prefs.StoredProperty

/**
 * Exposes an id persisted through [settings].
 */
class IdHolder(settings: SettingsStore) {

    /**
     * Read through StoredProperty on every access and never set here.
     */
    val id: String by StoredProperty(settings, 15)
}
