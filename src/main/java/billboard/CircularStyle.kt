/*
 * Data class that wraps one background and prints it under the label Circular.
 */
package billboard

internal data class CircularStyle(
    @JvmField val background: SpinnerDrawable2 = SpinnerDrawable2()
) : AdMarker {
    override fun toString(): String = "Circular(background=$background)"
}
