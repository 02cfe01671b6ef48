package preferences

import android.content.SharedPreferences

/** The shared preferences limited to the keys being moved ([keys] null: all of them). */
class PreferencesView(@JvmField val preferences: SharedPreferences, @JvmField val keys: Set<String>?)
