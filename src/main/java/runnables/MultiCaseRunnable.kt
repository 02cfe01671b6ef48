package runnables

import app.mediation.ConnectionAwareDelegate
import com.google.android.gms.common.ConnectionResult

/**
 * A deferred action whose body the kind picks. Kind 12 (target: the API client's connection
 * listener, argument: a ConnectionResult): hands the result to the client's connection, on the
 * thread that runs this.
 */
class MultiCaseRunnable(private val target: Any?, private val kind: Int, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            12 -> (target as ConnectionAwareDelegate).deliverConnectionResult(argument as ConnectionResult)
            else -> throw IllegalArgumentException("No action of kind $kind")
        }
    }
}
