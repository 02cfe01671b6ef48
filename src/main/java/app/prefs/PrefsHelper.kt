package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's "tapsell_store" preferences (the store SettingsStore reads), one instance a process;
 * PrefsClearer removes a key from it.
 */
class PrefsHelper private constructor(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    fun clear(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        const val STORE_NAME = "tapsell_store"
        @Volatile private var instance: PrefsHelper? = null

        @JvmStatic
        fun getInstance(context: Context): PrefsHelper =
            instance ?: synchronized(this) { instance ?: PrefsHelper(context.applicationContext ?: context).also { instance = it } }
    }
}
