package notification2;

import com.squareup.moshi.Json;

/**
 * Enum showing different error codes for different notification errors.
 */
public enum NotificationErrorCode {

    /**
     * These names are the serialized codes. Changing a string changes the data Moshi writes.
     */
    @Json(name = "ic_not_exist")
    ICON_NOT_EXIST,

    @Json(name = "btn_ic_not_exist")
    BUTTON_ICON_NOT_EXIST,

    @Json(name = "led_format")
    LED_WRONG_FORMAT,

    @Json(name = "bad_action")
    BAD_ACTION,

    @Json(name = "bad_btn_action")
    BAD_BUTTON_ACTION,
}
