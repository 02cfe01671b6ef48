/*
 * Circular progress style that wraps a new CircularProgressDrawable, with equality, hashing and
 * text all taken from that drawable.
 */
package billboard

class CircularStyle2 : ProgressStyle {
    @JvmField val drawable: CircularProgressDrawable = CircularProgressDrawable()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircularStyle2) return false
        return drawable == other.drawable
    }

    override fun hashCode() = drawable.hashCode()

    override fun toString() = "Circular(drawable=$drawable)"
}
