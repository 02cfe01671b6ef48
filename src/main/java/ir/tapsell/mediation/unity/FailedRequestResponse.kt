/*
 * Pairs a request id with a failure message for JSON.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FailedRequestResponse(
    val requestId : String,
    val message : String,
)
