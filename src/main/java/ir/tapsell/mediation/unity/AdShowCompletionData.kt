/*
 * Pairs an ad id with its AdUnitInfo completion state for JSON.
 */
package ir.tapsell.mediation.unity

import com.squareup.moshi.JsonClass
import app.mediation.unit.AdUnitInfo

@JsonClass(generateAdapter = true)
data class AdShowCompletionData(
    val adId : String,
    val completionState : AdUnitInfo,
)
