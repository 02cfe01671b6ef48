/*
 * Per-network settings parsed from JSON, where appKey and appId map to key and id; only name and
 * key are required, and timeout defaults to one second.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetwork
import app.device.Duration
import timeutils.seconds

@JsonClass(generateAdapter = true)
data class AdNetworkConfig(
    @Json(name = "name")
    val name: AdNetwork.Name,
    @Json(name = "appKey")
    val key: String,
    @Json(name = "appId")
    val id: String? = null,
    @Json(name = "timeout")
    val timeout: Duration = 1L.seconds,
    /** The mediation session id (the billboard initializer reads it). */
    @Json(name = "sessionId")
    val sessionId: String? = null
)
