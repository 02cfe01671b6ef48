/*
 * Models the waterfall reply as a sealed hierarchy with one subclass per ad format, each pairing a
 * shared waterfallId with a list of configs typed to that format. Every subclass returns its
 * constant type as adType and its typed list as adWaterfall, so callers can walk any response as
 * plain RawAdNetworkAdConfig entries without knowing the subclass. Each subclass is read and
 * written by its own generated adapter, and every one of those adapters requires both keys.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.mediation.ad.AdType

sealed class WaterfallResponse(@Json(name = "waterfallId") val waterfallId: String) {

    /**
     * generateAdapter = true pairs this class with WaterfallResponse_PreRollJsonAdapter; the four
     * subclasses below pair with their own adapters in the same way.
     */
    @JsonClass(generateAdapter = true)
    class PreRoll(
        waterfallId: String,
        @Json(name = "waterfall") val waterfall: List<RawAdNetworkAdConfig.PreRoll>
    ) : WaterfallResponse(waterfallId) {
        val type get() = AdType.PRE_ROLL

        override val adType: AdType
            get() = type

        /**
         * A read-only List is covariant, so the PreRoll-typed list is returned as the base-typed
         * list without any conversion; the other subclasses rely on the same rule.
         */
        override val adWaterfall: List<RawAdNetworkAdConfig>
            get() = waterfall
    }

    @JsonClass(generateAdapter = true)
    class Rewarded(
        waterfallId: String,
        @Json(name = "waterfall") val waterfall: List<RawAdNetworkAdConfig.Rewarded>
    ) : WaterfallResponse(waterfallId) {
        val type get() = AdType.REWARDED

        override val adType: AdType
            get() = type

        override val adWaterfall: List<RawAdNetworkAdConfig>
            get() = waterfall
    }

    @JsonClass(generateAdapter = true)
    class Banner(
        waterfallId: String,
        @Json(name = "waterfall") val waterfall: List<RawAdNetworkAdConfig.Banner>
    ) : WaterfallResponse(waterfallId) {
        val type get() = AdType.BANNER

        override val adType: AdType
            get() = type

        override val adWaterfall: List<RawAdNetworkAdConfig>
            get() = waterfall
    }

    @JsonClass(generateAdapter = true)
    class Interstitial(
        waterfallId: String,
        @Json(name = "waterfall") val waterfall: List<RawAdNetworkAdConfig.Interstitial>
    ) : WaterfallResponse(waterfallId) {
        val type get() = AdType.INTERSTITIAL

        override val adType: AdType
            get() = type

        override val adWaterfall: List<RawAdNetworkAdConfig>
            get() = waterfall
    }

    @JsonClass(generateAdapter = true)
    class Native(
        waterfallId: String,
        @Json(name = "waterfall") val waterfall: List<RawAdNetworkAdConfig.Native>
    ) : WaterfallResponse(waterfallId) {
        val type get() = AdType.NATIVE

        override val adType: AdType
            get() = type

        override val adWaterfall: List<RawAdNetworkAdConfig>
            get() = waterfall
    }

    /**
     * Each subclass fixes this to one constant, so callers can branch on the format without type
     * checks.
     */
    abstract val adType: AdType

    abstract val adWaterfall: List<RawAdNetworkAdConfig>
}
