/*
 * Data record for one waterfall: id, zone id, ad type and an untyped entry list, read and written
 * as JSON through Moshi.
 */
package ir.tapsell.mediation.ad.waterfall

import app.mediation.ad.AdType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Waterfall(
    val id: String,
    val zoneId: String,
    val type: AdType,
    val waterfall: List<*>
)
