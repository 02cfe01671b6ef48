/*
 * Asks the target drawable to redraw through invalidateSelf, in every mode.
 */
package billboard

internal class InvalidateCallback(val target: LinearProgressDrawable, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> target.invalidateSelf()
            else -> target.invalidateSelf()
        }
    }
}
