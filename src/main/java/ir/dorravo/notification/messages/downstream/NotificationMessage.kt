package ir.dorravo.notification.messages.downstream

import action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.notification.actions.AppAction
import util.CommonUtils
import java.util.Date

/**
 * A push notification as the push message carries it (message type 1). Only the message id is
 * required. The tap action defaults to opening the app. With a scheduled time the notification is
 * shown then instead of at once; with a tag, a newer notification of the same tag replaces it.
 */
@JsonClass(generateAdapter = true)
class NotificationMessage(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "big_title") val bigTitle: String? = null,
    @Json(name = "big_content") val bigContent: String? = null,
    @Json(name = "summary") val summary: String? = null,
    @Json(name = "image") val imageUrl: String? = null,
    @Json(name = "icon") val iconUrl: String? = null,
    @Json(name = "big_icon") val bigIconUrl: String? = null,
    @Json(name = "notif_icon") val smallIcon: String? = null,
    @Json(name = "notif_icon_url") val smallIconUrl: String? = null,
    @Json(name = "use_default_icon") val useMetrixNotificationIcon: Boolean = false,
    @Json(name = "just_img") val justImgUrl: String? = null,
    @Json(name = "background_url") val backgroundImage: String? = null,
    @Json(name = "dialog_icon") val dialogIconUrl: String? = null,
    @Json(name = "buttons") val buttons: List<NotificationButton> = listOf(),
    @Json(name = "action") val action: Action = DEFAULT_ACTION,
    @Json(name = "ticker") val ticker: String? = null,
    @Json(name = "permanent") val permanentPush: Boolean = false,
    @Json(name = "notif_channel_id") val notifChannelId: String? = null,
    @Json(name = "led_color") val ledColor: String? = null,
    @Json(name = "led_on") val ledOnTime: Int = 500,
    @Json(name = "led_off") val ledOffTime: Int = 1000,
    @Json(name = "sound_url") val soundUrl: String? = null,
    @Json(name = "badge") val badgeState: Int? = null,
    @Json(name = "priority") val priority: Int = 0,
    @Json(name = "tag") val tag: String? = null,
    @Json(name = "scheduled_time") val scheduledTime: Date? = null,
    @Json(name = "wake_screen") val wakeScreen: Boolean = false,
) {
    /** True when the LED color parses as a number, for example "-65536". */
    fun isLedColorNumeric(): Boolean = ledColor?.toDoubleOrNull() != null

    fun isSoundUrlValid(): Boolean = CommonUtils.isValidUrl(soundUrl)

    companion object {
        @JvmField
        val DEFAULT_ACTION: Action = AppAction()
    }
}
