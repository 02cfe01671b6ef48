/*
 * Event typed "trackPushNotification" that carries an action name, a track id and optional string
 * data under the annotated JSON keys.
 */
package ir.dorravo.notification.messaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.messaging.message.SystemEvent

@JsonClass(generateAdapter = true)
data class TrackNotification(
    @Json(name = "action")
    val name: String,

    @Json(name = "trackId")
    val messageId: String,

    @Json(name = "data")
    val data: Map<String, String>? = null
) : SystemEvent("trackPushNotification")
