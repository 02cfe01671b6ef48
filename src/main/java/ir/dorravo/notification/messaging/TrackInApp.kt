/*
 * Event typed "inAppResponse" that carries an action name, a campaign id and optional string data
 * under the JSON keys given by its annotations.
 */
package ir.dorravo.notification.messaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.internal.messaging.message.SystemEvent

@JsonClass(generateAdapter = true)
data class TrackInApp(
    @Json(name = "action")
    val name: String,

    @Json(name = "campaignId")
    val messageId: String,

    @Json(name = "data")
    val data: Map<String, String>? = null
) : SystemEvent("inAppResponse")
