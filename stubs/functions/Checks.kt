// Stand-in: RxJava's Functions (the default error and completion callbacks and the empty action), under the name the app's stream copies use.
package functions

/** The stream subscribers' default callbacks: failures are logged, completion does nothing. */
object Checks {
    @JvmField
    val ON_ERROR: (Throwable) -> Unit = { error -> android.util.Log.e("Stream", "Unhandled stream failure", error) }

    @JvmField
    val ON_COMPLETE: () -> Unit = {}

    @JvmField
    val EMPTY_ACTION: Runnable = Runnable {}
}
