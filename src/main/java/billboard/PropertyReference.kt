package billboard

/**
 * The circular progress drawable's animation callback (kind 0 for the rotation, 1 for the expand
 * animation): each update redraws the drawable.
 */
class PropertyReference(private val drawable: CircularProgressDrawable, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> drawable.invalidateSelf()
            else -> drawable.invalidateSelf()
        }
    }
}
