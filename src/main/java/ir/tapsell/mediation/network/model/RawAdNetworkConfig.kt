/*
 * Holds one ad network's name, app key, optional app id and timeout from JSON; app id defaults to
 * null and timeout to DurationFormatter.durationOf(1L).
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.device.Duration
import app.time.DurationFormatter

@JsonClass(generateAdapter = true)
data class RawAdNetworkConfig(
    @Json(name = "name") val name: String,
    @Json(name = "appKey") val key: String,
    @Json(name = "appId") val id: String? = null,
    @Json(name = "timeout") val timeout: Duration = DurationFormatter.durationOf(1L),
)
