/*
 * Pairs a request id with an ad id for JSON exchange.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestResponse(
    val requestId : String,
    val adId : String,
)
