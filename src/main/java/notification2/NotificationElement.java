/*
 * Names each step or part of a notification build, so errors and retry state can be keyed by it.
 * The @Json names are the strings Moshi writes and reads for each constant. Renaming a constant
 * leaves the serialized form alone, but changing a @Json name changes it.
 */
package notification2;

import com.squareup.moshi.Json;

/**
 * Enum representing the elements of a push notification.
 */
public enum NotificationElement {
    @Json(name = "create_builder")
    CREATE_BUILDER,

    @Json(name = "dl_sound")
    SOUND_DOWNLOAD,

    @Json(name = "action_intent")
    ACTION_INTENT,

    @Json(name = "dismiss_intent")
    DISMISS_INTENT,

    @Json(name = "sm_icon")
    SMALL_ICON,

    @Json(name = "icon")
    ICON,

    @Json(name = "image")
    IMAGE,

    @Json(name = "channel_id")
    CHANNEL_ID,

    @Json(name = "led")
    LED,

    @Json(name = "sound")
    SOUND,

    @Json(name = "bg_img")
    BACKGROUND_IMAGE,

    @Json(name = "ticker")
    TICKER,

    @Json(name = "auto_cancel")
    AUTO_CANCEL,

    @Json(name = "ongoing")
    ON_GOING,

    @Json(name = "dg_icon")
    DIALOG_ICON,

    @Json(name = "buttons")
    BUTTONS,

    @Json(name = "style")
    STYLE,

    @Json(name = "priority")
    PRIORITY,

    @Json(name = "content")
    CONTENT,

    @Json(name = "big_content")
    BIG_CONTENT,

    @Json(name = "badge")
    BADGE,

    @Json(name = "finalize")
    FINALIZE,

    /**
     * Used when a failure cannot be tied to a specific element, as
     * NotificationBuildCallback.accept does for unexpected throwables.
     */
    @Json(name = "unknown")
    UNKNOWN,
}
