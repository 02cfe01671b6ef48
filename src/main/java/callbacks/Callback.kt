package callbacks

/** A callback without arguments (SwitchLambda's last case runs it). */
fun interface Callback {
    fun invoke()
}
