package device

import adnetwork.InstalledApps
import android.content.pm.PackageManager
import android.os.Build

object PackageInspector {
    /**
     * Whether package queries are limited on this device: from Android 11 an app sees other apps
     * only with the QUERY_ALL_PACKAGES permission (or matching queries in its manifest).
     */
    @JvmStatic
    fun isQueryDisabled(apps: InstalledApps): Boolean =
        Build.VERSION.SDK_INT >= 30 &&
            apps.context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES") != PackageManager.PERMISSION_GRANTED
}
