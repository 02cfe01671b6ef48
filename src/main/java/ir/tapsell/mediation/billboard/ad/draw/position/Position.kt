/*
 * Describes where an element sits: for each orientation, up to four sides, each tied to a side of
 * another element by its tag plus an integer margin.
 */
package ir.tapsell.mediation.billboard.ad.draw.position

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Position(
    @JvmField val portrait: OrientationPosition = OrientationPosition(),
    @JvmField val landscape: OrientationPosition = OrientationPosition(),
) {
    @JsonClass(generateAdapter = true)
    data class OrientationPosition(
        @JvmField val left: SidePosition? = null,
        @JvmField val top: SidePosition? = null,
        @JvmField val right: SidePosition? = null,
        @JvmField val bottom: SidePosition? = null
    )

    @JsonClass(generateAdapter = true)
    data class SidePosition(
        @JvmField val elementTag: String,
        @JvmField val elementSide: Side,
        @JvmField val margin: Int
    )

    /**
     * The ref values run 1 to 4 in declaration order.
     */
    enum class Side(val ref: Int) {
        LEFT(1),
        RIGHT(2),
        TOP(3),
        BOTTOM(4),
    }
}
