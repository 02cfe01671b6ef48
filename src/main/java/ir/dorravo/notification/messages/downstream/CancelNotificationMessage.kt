/*
 * Carries a single required string id, mapped from the JSON key "id", with a Moshi-generated
 * adapter.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelNotificationMessage(@Json(name = "id") val id: String)
