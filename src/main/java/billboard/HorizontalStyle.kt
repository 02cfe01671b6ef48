/*
 * Horizontal bar style that wraps a new LoadingBarDrawable, with equality, hashing and text all
 * taken from that background.
 */
package billboard

class HorizontalStyle : BarStyle {
    @JvmField val background: LoadingBarDrawable = LoadingBarDrawable()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalStyle) return false
        return background == other.background
    }

    override fun hashCode() = background.hashCode()

    override fun toString() = "Horizontal(background=$background)"
}
