package adnetwork

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** Collects which of a fixed list of apps are installed. */
class AppsCollector(@JvmField val packages: InstalledApps)

/** Package lookups on this device; an app that is not installed gives null. */
class InstalledApps(@JvmField val context: Context) {
    fun getPackageInfo(packageName: String): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
}
