/*
 * Describes media size for each orientation. MediaSize passes its required portrait and landscape
 * to Size. Each MediaOrientationSize forwards its optional layout values to Size.OrientationSize
 * and adds a resize mode that defaults to FIT.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import billboard.ResizeMode
import com.squareup.moshi.JsonClass
import dimensions.Dimension

@JsonClass(generateAdapter = true)
data class MediaSize(
    override val portrait: MediaOrientationSize,
    override val landscape: MediaOrientationSize,
) : Size(portrait, landscape) {

    @JsonClass(generateAdapter = true)
    class MediaOrientationSize(
        width: Dimension? = null,
        height: Dimension? = null,
        dimensionRatio: String? = null,
        padding: Padding? = null,
        val fit: ResizeMode = ResizeMode.FIT
    ) : Size.OrientationSize(width, height, dimensionRatio, padding)
}
