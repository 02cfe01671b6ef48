package callbacks

/**
 * A callback without arguments (SwitchLambda's last case runs it): the debounce stage's d, which
 * FilterChain sets to a MultiTaskLambda, a plain Kotlin function.
 */
typealias Callback = () -> Any?
