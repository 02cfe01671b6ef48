/*
 * Holds an id, a close flag and a nested Action read from JSON, each defaulted when its key is
 * missing.
 */
package ir.dorravo.notification.inapp

import action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppMessageAction(
    @Json(name = "id") val id: String? = null,
    @Json(name = "close") val closing: Boolean = false,
    @Json(name = "action") val action: Action? = null
)
