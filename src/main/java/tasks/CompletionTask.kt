package tasks

/** Runs when a job completes. */
fun interface CompletionTask {
    operator fun invoke()
}
