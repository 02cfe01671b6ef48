package device

import android.app.ActivityManager
import android.content.Context
import app.sentry.MemoryInfo

/**
 * The device's memory as the activity manager reports it: total, available and whether it is low.
 * (kind is the factory kind the callers pass.)
 */
class MemoryReader(val context: Context, val kind: Int) {

    fun read(): MemoryInfo? = runCatching {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        MemoryInfo(info.totalMem, info.availMem, info.lowMemory)
    }.getOrNull()
}
