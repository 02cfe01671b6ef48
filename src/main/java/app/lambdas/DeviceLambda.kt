package app.lambdas

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import app.device2.DeviceIdentifiers

import kotlin.Function0
import kotlin.jvm.internal.Lambda

/**
 * The lazy system services of [owner], chosen by [kind]: 2 the telephony manager, any other kind
 * the wifi manager. Either is null when the device has no such service.
 */
class DeviceLambda(
    @JvmField val owner: DeviceIdentifiers,
    @JvmField val kind: Int,
) : Function0<Any?>, Lambda<Any?>(0) {
    override fun invoke(): Any? {
        val context = owner.context.applicationContext
        return when (kind) {
            2 -> context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            else -> context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        }
    }
}
