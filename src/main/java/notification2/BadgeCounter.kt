package notification2

import android.content.Context
import app.billboard.support.PropertyRef
import config.ValueSetter

/** The app icon badge count of the notifications shown and not yet opened, kept across starts. */
class BadgeCounter(context: Context) {
    private val preferences = context.getSharedPreferences("metrix_notification_badge", Context.MODE_PRIVATE)

    var badgeCount: Int
        get() = preferences.getInt(KEY_COUNT, 0)
        set(value) {
            preferences.edit().putInt(KEY_COUNT, value).apply()
        }

    /** Stores the time (millis) the badge was last touched: its property 0 (MultiTaskLambda 4). */
    @JvmField
    val store = ValueSetter { value -> preferences.edit().putLong(KEY_TOUCHED_AT, value as Long).apply() }

    fun setCount(count: Int) {
        badgeCount = count
    }

    companion object {
        const val KEY_COUNT = "badge_count"
        const val KEY_TOUCHED_AT = "badge_touched_at"

        /** The stored properties: [0] the time the badge was last touched. */
        @JvmField
        val properties: Array<PropertyRef> = arrayOf(object : PropertyRef {})
    }
}
