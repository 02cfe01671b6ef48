/*
 * Defines two ShapeType corner shapes read from JSON: Rounded holds one radius per corner,
 * AllRounded holds one shared radius, and every radius defaults to 0.
 */
package ir.tapsell.mediation.billboard.ad.draw.shape

import com.squareup.moshi.JsonClass
import shape.ShapeType

object Shape {
    @JsonClass(generateAdapter = true)
    data class Rounded(
        val topLeftRadius: Int = 0,
        val topRightRadius: Int = 0,
        val bottomLeftRadius: Int = 0,
        val bottomRightRadius: Int = 0,
    ) : ShapeType

    @JsonClass(generateAdapter = true)
    data class AllRounded(
        val radius: Int = 0,
    ) : ShapeType
}
