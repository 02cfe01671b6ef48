package billboard

/**
 * The easing curve of an element animation (AnimationConfig.interpolator); JSON carries the
 * constant name.
 */
enum class InterpolatorType {
    LINEAR,
    ACCELERATE,
    DECELERATE,
    ACCELERATE_DECELERATE,
    BOUNCE,
    OVERSHOOT,
    ANTICIPATE,
    ANTICIPATE_OVERSHOOT,
    CYCLE,
}

/** The same enum under the name the animation models use. */
typealias EasingType = InterpolatorType
