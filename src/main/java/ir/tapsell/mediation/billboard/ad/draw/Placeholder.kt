/*
 * Moshi JSON models for placeholder shapes: an interface with an optional size read from the
 * "size" key, and three nested data classes that each carry a nullable color, background color and
 * size, with Icon also requiring a name.
 */
package ir.tapsell.mediation.billboard.ad.draw

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import color.Color
import placeholder.PlaceholderType
import dimensions.Dimension

interface Placeholder {

    @Json(name = "size")
    val size: Dimension?

    @JsonClass(generateAdapter = true)
    data class Icon(
        override val color: Color?,
        override val backgroundColor: Color? = null,
        override val size: Dimension? = null,
        val name: String,
    ) : PlaceholderType

    /**
     * The generated adapter tracks only the fields that have defaults, here backgroundColor and
     * size, as optional. color has no default, so it is simply null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Circular(
        override val color: Color?,
        override val backgroundColor: Color? = null,
        override val size: Dimension? = null,
    ) : PlaceholderType

    @JsonClass(generateAdapter = true)
    data class Dots(
        override val color: Color?,
        override val backgroundColor: Color? = null,
        override val size: Dimension? = null,
    ) : PlaceholderType
}
