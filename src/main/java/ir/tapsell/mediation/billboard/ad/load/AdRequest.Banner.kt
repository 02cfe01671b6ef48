package ir.tapsell.mediation.billboard.ad.load

import ad.AdRequestType
import com.squareup.moshi.JsonClass
import mediator.request.BannerSize

/**
 * Written as zoneId plus bannerSize, and both are required when read.
 */
@JsonClass(generateAdapter = true)
internal class `AdRequest$Banner`(zoneId: String, val bannerSize: BannerSize) : AdRequestType(zoneId)
