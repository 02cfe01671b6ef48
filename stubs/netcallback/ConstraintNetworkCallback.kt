// Stand-in: WorkManager's per-request network callback (a network-constraint internal that
// work-runtime 2.9.1 does not have); tells its listener whether the network is up.
package netcallback

import android.net.ConnectivityManager
import android.net.Network

class ConstraintNetworkCallback(private val listener: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = listener(true)

    override fun onLost(network: Network) = listener(false)
}
