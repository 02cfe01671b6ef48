package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass
import dimensions.Dimension

/**
 * Each default builds its own OrientationSize with all fields null. OrientationSize does not
 * override equals.
 */
@JsonClass(generateAdapter = true)
open class Size(
    open val portrait: OrientationSize = OrientationSize(),
    open val landscape: OrientationSize = OrientationSize()
) {
    @JsonClass(generateAdapter = true)
    open class OrientationSize(
        val width: Dimension? = null,
        val height: Dimension? = null,
        val dimensionRatio: String? = null,
        val padding: Padding? = null
    )
}
