// Stand-in: androidx.datastore's SharedPreferencesView (the shared preferences limited to the keys being moved), under the name the app's copy uses.
package preferences

import android.content.SharedPreferences

/** The shared preferences limited to the keys being moved ([keys] null: all of them). */
class PreferencesView(@JvmField val preferences: SharedPreferences, @JvmField val keys: Set<String>?)
