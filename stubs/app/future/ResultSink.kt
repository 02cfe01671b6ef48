// Stand-in: the play-services task completion side as SwitchRunnable's last case completes it.
package app.future

interface ResultSink {
    fun setResult(result: Any?)

    fun setError(error: Exception)
}
