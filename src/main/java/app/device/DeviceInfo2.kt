/*
 * Reports device facts: screen orientation from the context's configuration, the primary CPU ABI
 * read by reflection on Build, and a root check based on build tags and known su-binary locations.
 * Only orientation needs the Context; the companion functions are static and need no instance.
 * Each probe returns null, false or "unknown" when it cannot tell, and does not throw.
 */
package app.device

import android.content.Context
import android.os.Build
import android.support.v4.media.session.b_2
import text.StringUtils
import java.io.File

internal class DeviceInfo2(private val context: Context) {
    fun getOrientation(): String? {
        return try {
            // The values 1 and 2 are Android's portrait and landscape orientation constants; 0
            // (undefined) or any other value gives "unknown".
            when (context.resources.configuration.orientation) {
                1 -> "portrait"
                2 -> "landscape"
                else -> "unknown"
            }
        } catch (throwable: Throwable) {
            null
        }
    }

    companion object {
        @JvmStatic
        fun getAbi(): String? {
            // The field is read by reflection, so a missing field or a failed cast gives null here
            // instead of an exception, and the code falls back to CPU_ABI.
            val abis = runCatching {
                Class.forName("android.os.Build")
                    .getField("SUPPORTED_ABIS").get(null) as Array<String?>
            }.getOrNull()
            // An empty array is treated like a missing one, so it also falls back to CPU_ABI.
            if (abis != null && abis.isNotEmpty()) {
                // Only the first entry, the most preferred ABI, is used.
                return b_2.z(abis[0])
            }
            val abi = runCatching {
                Class.forName("android.os.Build")
                    .getField("CPU_ABI").get(null) as String?
            }.getOrNull()
            return b_2.z(abi)
        }

        @JvmStatic
        fun isRooted(): Boolean {
            // Any build tag containing "test-keys" counts as rooted, and the path probing is
            // skipped.
            if (Build.TAGS.isNullOrEmpty().not() &&
                StringUtils.contains(Build.TAGS.orEmpty(), "test-keys")) return true
            val paths = arrayOf("/data/local/bin/su", "/data/local/su",
                "/data/local/xbin/su", "/sbin/su", "/su/bin", "/su/bin/su",
                "/system/app/SuperSU", "/system/app/SuperSU.apk",
                "/system/app/Superuser", "/system/app/Superuser.apk",
                "/system/bin/failsafe/su", "/system/bin/su",
                "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su")
            // Returns true as soon as one listed path exists; a path whose check throws counts as
            // absent.
            return paths.any {
                try {
                    File(it).exists()
                } catch (e: Exception) {
                    false
                }
            }
        }
    }
}
