/*
 * Maps one notification button from btn_-prefixed JSON keys; when btn_action or btn_order is
 * absent, action falls back to NotificationMessage.DEFAULT_ACTION and order to 0.
 */
package ir.dorravo.notification.messages.downstream

import action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationButton(
    @Json(name = "btn_id") val id: String?,
    @Json(name = "btn_action") val action: Action = NotificationMessage.DEFAULT_ACTION,
    @Json(name = "btn_content") val text: String?,
    @Json(name = "btn_icon") val icon: String?,
    @Json(name = "btn_order") val order: Int = 0
)
