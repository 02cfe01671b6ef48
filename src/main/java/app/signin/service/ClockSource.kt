package app.signin.service

import android.content.Context
import android.provider.Settings
import ir.tapsell.mediation.clock.Clock
import ir.tapsell.mediation.time.DeviceTimeInfo
import java.util.TimeZone
import trustedtime.TrustedTimeClient

/**
 * The time a report is stamped with: the trusted-time client's time when the clock holds one, the
 * NTP-corrected time when the clock has been synchronized, the device's own time, its time zone and
 * whether automatic time and zone are on.
 */
class ClockSource(private val clock: Clock, private val context: Context) {

    class ClockInfo(
        val serverTime: Long?,
        val deviceTime: Long,
        val timeZone: String,
        val autoTime: Boolean,
        val autoTimeZone: Boolean,
    )

    private fun setting(name: String): Boolean =
        runCatching { Settings.Global.getInt(context.contentResolver, name) == 1 }.getOrDefault(false)

    private val ntpTime: Long? get() = runCatching { if (clock.isSynchronized) clock.now() else null }.getOrNull()

    val clockInfo: ClockInfo
        get() = ClockInfo(
            ntpTime,
            System.currentTimeMillis(),
            TimeZone.getDefault().id,
            setting(Settings.Global.AUTO_TIME),
            setting(Settings.Global.AUTO_TIME_ZONE),
        )

    /** The time of Play services' trusted-time client, when the clock holds one; else null. */
    private val trustedTime: Long?
        get() = (clock.contextHolder.client as? TrustedTimeClient)?.computeCurrentUnixEpochMillis()

    fun getDeviceTimeInfo(): DeviceTimeInfo {
        val info = clockInfo
        return DeviceTimeInfo(trustedTime, info.serverTime, info.timeZone, info.autoTime, info.autoTimeZone)
    }

    fun getTimeInfo(): DeviceTimeInfo = getDeviceTimeInfo()
}
