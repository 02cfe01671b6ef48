/*
 * Holds session state: the number is delegated to a preference defaulting to -1, while id and
 * freshness are plain fields.
 */
package app.session

import app.mediation.SettingsStore
import app.preferences.IntPreference

class SessionState(
    prefs: SettingsStore,
) {
    var sessionNumber: Int by IntPreference(prefs, "user_session_number", -1)

    var sessionId = ""
    var isFresh = true

    var isFreshSession: Boolean
        get() = isFresh
        set(value) {
            isFresh = value
        }

    fun getSessionNumber2(): Int = sessionNumber
}
