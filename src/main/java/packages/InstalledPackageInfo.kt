package packages

import app.device.PackageInfoProvider
import java.util.Collections

/**
 * What is known of installed apps, by package name. [process] reads the app that a key names from
 * the package manager and keeps its info (null when it is not installed); billboard.DeferredKeyAction
 * runs it for one key, at once or later.
 */
class InstalledPackageInfo(private val provider: PackageInfoProvider) {
    @JvmField
    val packages: MutableMap<String, installinfo.InstalledPackageInfo?> = Collections.synchronizedMap(LinkedHashMap())

    companion object {
        @JvmStatic
        fun process(registry: InstalledPackageInfo, key: String) {
            registry.packages[key] = registry.provider.getInstalledPackage(key)
        }
    }
}
