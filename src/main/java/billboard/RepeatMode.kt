package billboard

/** How an element animation repeats (AnimationConfig.repeatMode); JSON carries the constant name. */
enum class RepeatMode {
    RESTART,
    REVERSE,
    INFINITE,
}
