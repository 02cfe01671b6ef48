/*
 * Holds an event's id, send time and dsn, written to JSON as event_id, sent_at and dsn.
 */
package ir.tapsell.mediation.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header1Model(
    @Json(name = "event_id") val eventId: String,
    @Json(name = "sent_at") val time: String,
    val dsn: String,
)
