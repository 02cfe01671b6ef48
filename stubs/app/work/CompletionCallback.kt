// Stand-in: WorkManager's serial executor step as SwitchRunnable case 13 tells it that a task ended.
package app.work

fun interface CompletionCallback {
    fun onComplete()
}
