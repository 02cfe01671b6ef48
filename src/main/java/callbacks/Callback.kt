package callbacks

/**
 * A callback without arguments (SwitchLambda's last case runs it): any Function0, as the
 * subjects' delayed delivery stores a MultiTaskLambda there.
 */
typealias Callback = () -> Any?
