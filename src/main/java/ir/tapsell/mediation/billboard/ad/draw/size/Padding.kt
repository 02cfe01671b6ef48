/*
 * Holds four integer insets, each defaulting to zero, and compares by value so two instances with
 * the same sides are equal.
 */
package ir.tapsell.mediation.billboard.ad.draw.size

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Padding(
    @JvmField val left: Int = 0,
    @JvmField val top: Int = 0,
    @JvmField val right: Int = 0,
    @JvmField val bottom: Int = 0
) {
    /**
     * Equal only to another Padding whose four sides all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Padding) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Combines the sides in order with the multiplier 31; for example Padding(1, 2, 3, 4) hashes
     * to 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "Padding(left=$left, top=$top, right=$right, bottom=$bottom)"
    }
}
