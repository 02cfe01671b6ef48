/*
 * Two Dimension variants: Exact holds an integer amount and Percentage a float amount. Both
 * amounts are required and exposed as public fields.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass
import dimensions.Dimension

object DimensionSize {
    @JsonClass(generateAdapter = true)
    data class Exact(
        @JvmField val amount: Int,
    ) : Dimension

    @JsonClass(generateAdapter = true)
    data class Percentage(
        @JvmField val amount: Float,
    ) : Dimension
}
