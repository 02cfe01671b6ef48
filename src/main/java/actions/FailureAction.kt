package actions

/** Ends a background task's run as failed. */
fun interface FailureAction {
    fun invoke()
}
