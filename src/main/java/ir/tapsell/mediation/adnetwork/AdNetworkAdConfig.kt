/*
 * Models the per-ad-network settings for each ad format. A sealed base holds the network name,
 * zone id, gap time and timeout, and each nested format class adds its own options and a
 * Moshi-generated adapter. The @Json names equal the property names, so the JSON keys are
 * adNetwork, zoneId, gapTime, timeout and options.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.strategy.AdOptions as AdNetworkOptions
import app.device.Duration

/**
 * The private constructor lets only the nested format classes extend this base, which keeps the
 * set of formats closed to the six declared here.
 */
sealed class AdNetworkAdConfig private constructor(
    @Json(name = "adNetwork")
    val adNetwork: AdNetwork.Name,
    @Json(name = "zoneId")
    val zoneId: String,
    @Json(name = "gapTime")
    val gapTime: Duration,
    @Json(name = "timeout")
    val timeout: Duration,
) {
    /**
     * Left abstract so each format declares the concrete options type it reads; Native narrows it
     * to AdOptions$Native.
     */
    @Json(name = "options")
    abstract val options: AdNetworkOptions

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdNetworkOptions,
    ) : AdNetworkAdConfig(
        adNetwork = adNetwork,
        zoneId = zoneId,
        gapTime = gapTime,
        timeout = timeout,
    )

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdNetworkOptions,
    ) : AdNetworkAdConfig(
        adNetwork = adNetwork,
        zoneId = zoneId,
        gapTime = gapTime,
        timeout = timeout,
    )

    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdNetworkOptions,
    ) : AdNetworkAdConfig(
        adNetwork = adNetwork,
        zoneId = zoneId,
        gapTime = gapTime,
        timeout = timeout,
    )

    /**
     * Native alone adds nativeVideoOnly, which falls back to false when the constructor is called
     * without it.
     */
    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @Json(name = "nativeVideoOnly")
        val nativeVideoOnly: Boolean = false,
        override val options: `AdOptions$Native`,
    ) : AdNetworkAdConfig(
        adNetwork = adNetwork,
        zoneId = zoneId,
        gapTime = gapTime,
        timeout = timeout,
    )

    /**
     * PreRoll and Rewarded have the same shape as Banner and differ from it only by type.
     */
    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdNetworkOptions,
    ) : AdNetworkAdConfig(
        adNetwork = adNetwork,
        zoneId = zoneId,
        gapTime = gapTime,
        timeout = timeout,
    )

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: AdNetwork.Name,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdNetworkOptions,
    ) : AdNetworkAdConfig(
        adNetwork = adNetwork,
        zoneId = zoneId,
        gapTime = gapTime,
        timeout = timeout,
    )
}
