/*
 * Holds the details of one ad fill as an immutable value that Moshi reads and writes through a
 * generated adapter. Every property is non-null except subNetwork, and seven of the nine are
 * exposed as plain JVM fields.
 */
package ir.tapsell.mediation.ad

import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.AdNetwork.Name as AdNetwork
import app.mediation.ad.AdType
import app.device.Duration
import mediator.ConnectionType
import app.strategy.AdOptions

@JsonClass(generateAdapter = true)
data class AdFillInfo(
        @JvmField val requestId: String,
        @JvmField val zoneId: String,
        @JvmField val waterfallId: String,
        val type: AdType,
        @JvmField val adNetwork: AdNetwork,
        @JvmField val subNetwork: String?,
        @JvmField val requestResponseLatency: Duration,
        @JvmField val connectionType: ConnectionType,
        val options: AdOptions
)
