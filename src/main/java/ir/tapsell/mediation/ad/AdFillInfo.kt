package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork
import ads.AdType
import app.device.Duration
import mediator.ConnectionType
import app.strategy.AdOptions

/**
 * Only subNetwork may be null or absent in the JSON; every other property must be present and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class AdFillInfo(
        val requestId: String,
        val zoneId: String,
        val waterfallId: String,
        val type: AdType,
        val adNetwork: AdNetwork,
        val subNetwork: String?,
        val requestResponseLatency: Duration,
        val connectionType: ConnectionType,
        val options: AdOptions
)
