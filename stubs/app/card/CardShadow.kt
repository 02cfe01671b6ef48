// Stand-in: cardview's RoundRectDrawableWithShadow constants (COS_45, SHADOW_MULTIPLIER), under the name the app's copy reads.
package app.card

/** Card shadow geometry: the share of a corner's radius that a 45 degree inset keeps, and the vertical shadow factor. */
object CardShadow {
    @JvmField val cornerScale: Double = Math.cos(Math.toRadians(45.0))
    @JvmField val shadowInset: Float = 1.5f
}
