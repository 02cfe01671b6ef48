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
    @JvmField @Json(name = "message_id") val messageId: String,
    @JvmField @Json(name = "title") val title: String? = null,
    @JvmField @Json(name = "content") val content: String? = null,
    @JvmField @Json(name = "big_title") val bigTitle: String? = null,
    @JvmField @Json(name = "big_content") val bigContent: String? = null,
    @JvmField @Json(name = "summary") val summary: String? = null,
    @JvmField @Json(name = "image") val imageUrl: String? = null,
    @JvmField @Json(name = "icon") val iconUrl: String? = null,
    @JvmField @Json(name = "big_icon") val bigIconUrl: String? = null,
    @JvmField @Json(name = "notif_icon") val smallIcon: String? = null,
    @JvmField @Json(name = "notif_icon_url") val smallIconUrl: String? = null,
    @JvmField @Json(name = "use_default_icon") val useMetrixNotificationIcon: Boolean = false,
    @JvmField @Json(name = "just_img") val justImgUrl: String? = null,
    @JvmField @Json(name = "background_url") val backgroundImage: String? = null,
    @JvmField @Json(name = "dialog_icon") val dialogIconUrl: String? = null,
    @JvmField @Json(name = "buttons") val buttons: List<NotificationButton> = listOf(),
    @JvmField @Json(name = "action") val action: Action = DEFAULT_ACTION,
    @JvmField @Json(name = "ticker") val ticker: String? = null,
    @JvmField @Json(name = "permanent") val permanentPush: Boolean = false,
    @JvmField @Json(name = "notif_channel_id") val notifChannelId: String? = null,
    @JvmField @Json(name = "led_color") val ledColor: String? = null,
    @JvmField @Json(name = "led_on") val ledOnTime: Int = 500,
    @JvmField @Json(name = "led_off") val ledOffTime: Int = 1000,
    @JvmField @Json(name = "sound_url") val soundUrl: String? = null,
    @JvmField @Json(name = "badge") val badgeState: Int? = null,
    @JvmField @Json(name = "priority") val priority: Int = 0,
    @JvmField @Json(name = "tag") val tag: String? = null,
    @JvmField @Json(name = "scheduled_time") val scheduledTime: Date? = null,
    @JvmField @Json(name = "wake_screen") val wakeScreen: Boolean = false,
) {
    /** True when the LED color parses as a number, for example "-65536". */
    fun isLedColorNumeric(): Boolean = ledColor?.toDoubleOrNull() != null

    fun isSoundUrlValid(): Boolean = CommonUtils.isValidUrl(soundUrl)

    companion object {
        @JvmField
        val DEFAULT_ACTION: Action = AppAction()
    }
}
