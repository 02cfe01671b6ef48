package callbacks

/** A callback without arguments (SwitchLambda's last case runs it): the subjects hand a Function0. */
typealias Callback = () -> Any?
