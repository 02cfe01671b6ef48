// Stand-in: WorkManager's network-request constraint internals (its controller's log tag and the
// one network callback that all network-constrained work shares), which work-runtime 2.9.1 does
// not have. billboard.MultiCaseLambda's last kinds unregister through them.
package constraint

import android.net.ConnectivityManager

/** A listener of the network constraint's state, as the shared callback keeps it. */
typealias MultiCaseFunction = (Any?) -> Unit

/** The network-request constraint controller: only its log tag. */
object NetworkConstraintTracker {
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("NetworkRequestConstraintController")
}

/** The one callback registered for every tracked request; dropped when the last request goes. */
object SharedNetworkCallback : ConnectivityManager.NetworkCallback() {
    @JvmField
    val lock = Any()

    @JvmField
    val requests: MutableList<Any?> = ArrayList()

    @JvmField
    var instance: ConnectivityManager.NetworkCallback? = null

    @JvmField
    var isRegistered = false
}
