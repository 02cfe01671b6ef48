/*
 * Describes a layout size for each screen orientation; each side defaults to an OrientationSize
 * whose width, height, dimensionRatio and padding are all null.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass
import dimensions.Dimension

@JsonClass(generateAdapter = true)
open class Size(
    open val portrait: OrientationSize = OrientationSize(),
    open val landscape: OrientationSize = OrientationSize()
) {
    @JsonClass(generateAdapter = true)
    open class OrientationSize(
        @JvmField val width: Dimension? = null,
        @JvmField val height: Dimension? = null,
        @JvmField val dimensionRatio: String? = null,
        @JvmField val padding: Padding? = null
    )
}
