/*
 * Converts InteractionStats to and from a JSON object map for Moshi, with each timing as a
 * nullable number of milliseconds.
 */
package ir.dorravo.notification.push

import app.device.Duration
import app.install.InteractionStats
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

/**
 * Moshi adapter methods for a notification's stored timings. Only "message_id" is required; the
 * times travel as epoch milliseconds.
 */
class `InteractionStats$Adapter` {
    @FromJson
    fun fromJson(json: Map<String, Any?>): InteractionStats {
        // A missing or non-string id fails the whole read with JsonDataException, while a missing
        // or bad timing only becomes null.
        val messageId = json["message_id"] as? String ?: throw JsonDataException("Missing 'message_id' field")
        return InteractionStats(
            messageId,
            millis(json["publish_time"]),
            millis(json["click_time"]),
            millis(json["apk_download_time"]),
        )
    }

    @ToJson
    fun toJson(stats: InteractionStats): Map<String, Any?> = mapOf(
        "message_id" to stats.messageId,
        "publish_time" to stats.publishTime?.toMillis(),
        "click_time" to stats.clickTime?.toMillis(),
        "apk_download_time" to stats.apkDownloadTime?.toMillis(),
    )

    /**
     * Any JSON number counts: Moshi reads map numbers as Double, so 1.7E12 becomes 1700000000000
     * ms through toLong and a fraction is dropped; a string or null gives null.
     */
    private fun millis(value: Any?): Duration? = (value as? Number)?.let { Duration(it.toLong(), TimeUnit.MILLISECONDS) }
}
