/*
 * Ad revenue amount and its currency code; precision is PRECISE unless given.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonClass
import app.mediation.adapter.Precision

@JsonClass(generateAdapter = true)
data class AdRevenue(
    val amount: Double,
    val precisionType: Precision = Precision.PRECISE,
    val currencyCode: String
)
