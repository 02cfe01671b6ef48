package scheduler

/**
 * What a background task's run ends with. CoroutineTapsellTask turns Success into a succeeded
 * work result, Retry into a retry (or a failure once the attempt limit is reached) and Failure
 * into a failed one. Tasks return the shared SUCCESS, RETRY and FAILURE values.
 */
sealed class Outcome {

    object Success : Outcome()

    object Retry : Outcome()

    /** A failed run, with the error that failed it when one is known. */
    class Failure @JvmOverloads constructor(@JvmField val cause: Throwable? = null) : Outcome()

    companion object {
        @JvmField
        val SUCCESS: Outcome = Success

        @JvmField
        val RETRY: Outcome = Retry

        @JvmField
        val FAILURE: Outcome = Failure()
    }
}
