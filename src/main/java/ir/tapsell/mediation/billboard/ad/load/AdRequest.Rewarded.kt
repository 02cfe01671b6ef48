package ir.tapsell.mediation.billboard.ad.load

import ad.AdRequestType
import com.squareup.moshi.JsonClass

/**
 * Written with zoneId only, which is required when read.
 */
@JsonClass(generateAdapter = true)
internal class `AdRequest$Rewarded`(zoneId: String) : AdRequestType(zoneId)
