package handlers

/** An action to run. */
fun interface ActionHandler {
    operator fun invoke()
}
