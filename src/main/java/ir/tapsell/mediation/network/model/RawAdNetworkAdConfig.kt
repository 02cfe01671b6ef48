/*
 * Models one ad network's settings for an ad placement, split by ad format. The sealed base holds
 * the fields every format shares: network name, zone id, gap time and timeout, read from the keys
 * named on its constructor. Each subclass passes these up and adds its own "options" value, whose
 * default applies when the JSON lacks that key. Only Native differs in shape, with an extra
 * nativeVideoOnly flag and a format-specific options type.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.adnetwork.`AdOptions$Native`
import app.strategy.AdOptions as AdTypeOptions
import app.strategy.DefaultStrategies
import app.device.Duration

/**
 * These four properties are required by every subclass constructor, since none of them has a
 * default.
 */
sealed class RawAdNetworkAdConfig(
    @Json(name = "adNetwork") val adNetwork: String,
    @Json(name = "zoneId") val zoneId: String,
    @Json(name = "gapTime") val gapTime: Duration,
    @Json(name = "timeout") val timeout: Duration
) {
    /**
     * Interstitial, Rewarded, Banner, PreRoll and AppOpen share the same shape and differ only in
     * their default options strategy.
     */
    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @Json(name = "options") val options: AdTypeOptions = DefaultStrategies.ON_FOREGROUND
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout
    )

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @Json(name = "options") val options: AdTypeOptions = DefaultStrategies.UNKNOWN
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout
    )

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @Json(name = "options") val options: AdTypeOptions = DefaultStrategies.NEVER
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout
    )

    /**
     * Both added fields are optional: without them the config is not video-only, and options is
     * built with false.
     */
    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @Json(name = "nativeVideoOnly") val nativeVideoOnly: Boolean = false,
        @Json(name = "options") val options: `AdOptions$Native` = `AdOptions$Native`(false)
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout
    )

    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @Json(name = "options") val options: AdTypeOptions = DefaultStrategies.ON_BACKGROUND
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout
    )


    @JsonClass(generateAdapter = true)
    class AppOpen(adNetwork: String,
                  zoneId: String,
                  gapTime: Duration,
                  timeout: Duration,
                  @Json(name = "options") val options: AdTypeOptions = DefaultStrategies.ALWAYS
    ) : RawAdNetworkAdConfig(
        adNetwork,
        zoneId,
        gapTime,
        timeout
    )
}
