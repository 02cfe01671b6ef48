/*
 * Immutable JSON result for one named entry that can nest further results of the same type; only
 * name is required, and the other properties default to UNREACHED, null or an empty list.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonClass
import mediator.request.FillState
import app.device.Duration

@JsonClass(generateAdapter = true)
data class AdNetworkFillResponse(
        val name: String,
        val status: FillState = FillState.UNREACHED,
        val latency: Duration? = null,
        val errorMessage: String? = null,
        val subNetworksResponse: List<AdNetworkFillResponse> = listOf()
)
