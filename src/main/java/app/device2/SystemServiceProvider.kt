/*
 * Supplies the initializer for NetworkInfoCollector's lazy service handles and resolves one
 * Android system service per call.
 */
package app.device2

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/**
 * Looks up a system service: 0 for connectivity, 1 for telephony, anything else for wifi.
 */
internal class SystemServiceProvider(val provider: NetworkInfoCollector, val serviceType: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Telephony and wifi are fetched from the application context, and connectivity from the
        // collector's own context; a service of an unexpected type yields null through the safe
        // cast.
        return when (serviceType) {
            0 -> {
                provider.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            }
            1 -> {
                provider.context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            }
            else -> {
                provider.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            }
        }

    }
}
