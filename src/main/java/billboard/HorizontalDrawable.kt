/*
 * Wraps a LinearProgressDrawable as a ProgressStyle, creating a new drawable by default.
 */
package billboard

data class HorizontalDrawable(@JvmField val drawable: LinearProgressDrawable = LinearProgressDrawable()) : ProgressStyle {
    override fun toString(): String = "Horizontal(drawable=$drawable)"
}
