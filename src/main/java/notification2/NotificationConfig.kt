package notification2

import android.content.Context

/**
 * The notification settings that the server's config messages set, read from the notification
 * config store (the same preferences file the config store writes).
 */
class NotificationConfig(context: Context) {
    private val preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    /** Whether a message's own sound may play (through a silent channel); off unless set. */
    fun isCustomSoundEnabled(): Boolean = preferences.getString(KEY_CUSTOM_SOUND, null)?.toBoolean() ?: false

    fun getString(key: String): String? = preferences.getString(key, null)

    companion object {
        const val STORE_NAME = "notification_config_store"
        const val KEY_CUSTOM_SOUND = "notif_custom_sound_enabled"
    }
}
