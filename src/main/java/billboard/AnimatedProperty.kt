package billboard

/** A view property that an element animation drives; value is the name ObjectAnimator sets. */
enum class AnimatedProperty(@JvmField val value: String) {
    ROTATION("rotation"),
    SCALE_X("scaleX"),
    SCALE_Y("scaleY"),
    TRANSLATION_X("translationX"),
    TRANSLATION_Y("translationY"),
    ALPHA("alpha"),
}
