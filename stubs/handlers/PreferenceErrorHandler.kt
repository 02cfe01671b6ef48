// Stand-in: androidx.datastore's SharedPreferencesMigration migrate function (a view's values carried into the current data), under the name the app's copy uses.
package handlers

import preferences.PreferencesView

/**
 * Carries the values that a shared-preferences view shows over into the current data and gives
 * the result (one step of moving shared preferences into a data store).
 */
interface PreferenceErrorHandler {
    suspend fun handle(view: PreferencesView, current: Any?): Any?
}
