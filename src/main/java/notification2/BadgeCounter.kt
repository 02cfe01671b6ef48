package notification2

import android.content.Context

/** The app icon badge count of the notifications shown and not yet opened, kept across starts. */
class BadgeCounter(context: Context) {
    private val preferences = context.getSharedPreferences("metrix_notification_badge", Context.MODE_PRIVATE)

    var badgeCount: Int
        get() = preferences.getInt(KEY_COUNT, 0)
        set(value) {
            preferences.edit().putInt(KEY_COUNT, value).apply()
        }

    fun setCount(count: Int) {
        badgeCount = count
    }

    companion object {
        const val KEY_COUNT = "badge_count"
    }
}
