package animation

/**
 * An element's appear animation (Animation.Fade, Scale, Translation, Rotation); the polymorphic
 * JSON adapter picks the kind by "type".
 */
interface AnimationModel
