// Stand-in: androidx.tracing's Trace.isEnabled, handed on to it under the name the app's copy calls.
package app.tracing

/** Whether system tracing is on (API 29+): androidx.tracing's own check. */
object TraceCompatHelper {
    @JvmStatic
    fun isEnabled(): Boolean = androidx.tracing.Trace.isEnabled()
}
