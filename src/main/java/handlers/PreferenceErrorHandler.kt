package handlers

import preferences.PreferencesView

/**
 * Carries the values that a shared-preferences view shows over into the current data and gives
 * the result (one step of moving shared preferences into a data store).
 */
interface PreferenceErrorHandler {
    suspend fun handle(view: PreferencesView, current: Any?): Any?
}
