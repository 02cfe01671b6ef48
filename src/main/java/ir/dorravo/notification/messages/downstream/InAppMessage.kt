/*
 * Describes an in-app message read from JSON: required ids and content, optional delay, tag and
 * flags, and mutable display-state fields. Equality and hashing use only messageId. Two instances
 * with the same track_id therefore match in sets and maps even when other fields differ, and
 * changing the var fields does not move an instance within a hash-based collection.
 */
package ir.dorravo.notification.messages.downstream

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.notification.inapp.InAppMessageContent
import app.inapp.InAppMessageDisplayStats as InAppMessageRedisplayStats
import ir.dorravo.utils.common.Millis
import app.device.Duration

@JsonClass(generateAdapter = true)
data class InAppMessage(
    @Json(name = "track_id") val messageId: String,
    @Json(name = "campaignId") val campaignId: String,
    @Json(name = "content") val content: InAppMessageContent,
    @Json(name = "delay_until") val delayUntil: String? = null,
    @Json(name = "delay") @Millis val delay: Duration? = null,
    @Json(name = "tag") val tag: String? = null,
    @Json(name = "preview") val isPreview: Boolean = false,
    @Json(name = "allow_multi_publish") val allowDuplicates: Boolean = false,
    @Json(name = "redisplay_stats") var redisplayStats: InAppMessageRedisplayStats = InAppMessageRedisplayStats(),
    @Json(name = "is_trigger_changed") var isTriggerChanged: Boolean = false,
    @Json(name = "is_displayed_in_session") var isDisplayedInSession: Boolean = false,
    @Json(name = "is_finished") val isFinished: Boolean = false,
    @Transient internal val triggers: ArrayList<ArrayList<Any>>? = null, // When not specified is null
) {
    override fun equals(other: Any?): Boolean = messageId == (other as? InAppMessage)?.messageId
    override fun hashCode(): Int = messageId.hashCode()

    internal class InAppMessageParseException(message: String, cause: Throwable) : Exception(message, cause)
}
