package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a config response containing
 * all [RawAdNetworkConfig]s
 */
@JsonClass(generateAdapter = true)
data class AdNetworksConfigResponse(@Json(name = "adNets") val adNetworks: List<RawAdNetworkConfig>)
