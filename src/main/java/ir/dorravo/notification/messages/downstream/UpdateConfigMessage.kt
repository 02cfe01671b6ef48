/*
 * Declares a Moshi-serializable message whose JSON "update" map and "remove" list both default to
 * empty.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateConfigMessage(
    @Json(name = "update")
    val updateValues: Map<String, String> = emptyMap(),
    @Json(name = "remove")
    val removeValues: List<String> = emptyList(),
)
