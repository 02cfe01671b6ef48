package ir.tapsell.mediation.billboard.ad.load

import ad.AdRequestType
import com.squareup.moshi.JsonClass
import mediator.request.BannerSize

/**
 * An ad request for one zone, sent to the billboard server with its "type" label (see
 * BillboardJsonSetup); ad.AdRequestType names this same base class.
 */
sealed class AdRequest(val zoneId: String) {
    /**
     * Written as zoneId plus bannerSize, and both are required when read.
     */
    @JsonClass(generateAdapter = true)
    internal class Banner(zoneId: String, val bannerSize: BannerSize) : AdRequestType(zoneId)

    /**
     * Written with zoneId only, which is required when read.
     */
    @JsonClass(generateAdapter = true)
    internal class Interstitial(zoneId: String) : AdRequestType(zoneId)

    /**
     * Written with zoneId only, which is required when read.
     */
    @JsonClass(generateAdapter = true)
    internal class Native(zoneId: String) : AdRequestType(zoneId)

    /**
     * Written with zoneId only, which is required when read.
     */
    @JsonClass(generateAdapter = true)
    internal class PreRoll(zoneId: String) : AdRequestType(zoneId)

    /**
     * Written with zoneId only, which is required when read.
     */
    @JsonClass(generateAdapter = true)
    internal class Rewarded(zoneId: String) : AdRequestType(zoneId)
}
