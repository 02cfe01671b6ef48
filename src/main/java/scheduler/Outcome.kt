package scheduler

/**
 * What a background task's run ends with. CoroutineTapsellTask turns Success into a succeeded
 * work result, Retry into a retry (or a failure once the attempt limit is reached) and Failure
 * into a failed one. Tasks return the shared SUCCESS, RETRY and FAILURE values.
 */
sealed class Outcome {

    object Success : Outcome()

    object Retry : Outcome()

    class Failure : Outcome()

    companion object {
        @JvmField
        val SUCCESS: Outcome = Success

        @JvmField
        val RETRY: Outcome = Retry

        @JvmField
        val FAILURE: Outcome = Failure()
    }
}
