package color

import com.squareup.moshi.JsonClass

/**
 * An ARGB colour of a billboard element. JSON carries it as a "#RRGGBB" or "#AARRGGBB" string,
 * read and written by [ColorJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Color(val value: Int)
