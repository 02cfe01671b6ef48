package app.model;

import com.squareup.moshi.Json;

/**
 * Channels through which a message can be sent.
 */
public enum MessageChannel {
    /**
     * The JSON names differ in case from the constants: SMS, Push, Email.
     */
    @Json(name = "SMS")
    SMS,
    @Json(name = "Push")
    PUSH,
    @Json(name = "Email")
    EMAIL,
}
