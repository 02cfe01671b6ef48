package mediator

import app.mediation.SettingsStore
import app.preferences.IntPreference
import install.ApprovalState

/**
 * The user's consent as the mediator stores it (ConsentStoreTask): the ApprovalState ordinal,
 * UNKNOWN until the game's scripts set it.
 */
class ConsentStatusStore(settings: SettingsStore) {
    val consentStatusPref = IntPreference(settings, "user_consent_status", ApprovalState.UNKNOWN.ordinal)
}
