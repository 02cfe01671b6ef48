/*
 * Reads install and version details for the app's own package, or for a named package. Every
 * lookup goes through getPackageInfo2 or getInstallerPackageName, and each returns null on failure
 * instead of throwing. Callers should treat null as unknown.
 */
package app.install2

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.gameanalytics.sdk.utilities.a_2

class PackageInfoHelper(val context: Context) : contexts.ContextHolder(context) {

  fun getMinSdkVersion(): Int? {
    val packageName = context.packageName
    val packageInfo = packageName.getPackageInfo2()
    return packageInfo?.applicationInfo?.minSdkVersion
  }

  fun getTargetSdkVersion(): Int? {
    val packageName = context.packageName
    val packageInfo = packageName.getPackageInfo2()
    return packageInfo?.applicationInfo?.targetSdkVersion
  }

  fun getVersionName(): String? {
    val packageName = context.packageName
    val packageInfo = packageName.getPackageInfo2()
    return packageInfo?.versionName
  }

  /**
   * Returns null when the package info is missing; otherwise returns the full long code on API 28+
   * and the widened int code on older APIs.
   */
  fun getVersionCode(): Long? {
    val packageName = context.packageName
    val packageInfo = packageName.getPackageInfo2() ?: return null
    return try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
      } else packageInfo.versionCode.toLong()
    }catch (e: NoSuchMethodError){
      packageInfo.versionCode.toLong()
    }
  }

  /**
   * Returns false when the installer is unknown, because null never equals the Play Store package
   * name.
   */
  fun isInstalledFromPlayStore(): Boolean {
    val packageName = context.packageName
    return packageName.getInstallerPackageName() == "com.android.vending"
  }

  /**
   * API 30+ reads the installer from InstallSourceInfo, and older APIs use the deprecated direct
   * call; any exception, such as an unknown package, yields null.
   */
  fun String.getInstallerPackageName(): String? {
    return try {
      val pm = context.packageManager
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val installSourceInfo = pm.getInstallSourceInfo(this)
        installSourceInfo.installingPackageName
      } else {
        pm.getInstallerPackageName(this)
      }
    } catch (e: Exception) {
      null
    }
  }

  /**
   * On API 33+ it passes a_2.B() where older APIs pass 0. runCatching turns a missing package or
   * any other failure into null.
   */
  fun String.getPackageInfo2(): PackageInfo? = runCatching {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.packageManager.getPackageInfo(this, a_2.B())
    } else @Suppress("DEPRECATION") context.packageManager.getPackageInfo(this, 0)
  }.getOrNull()

  /** The installer of [packageName], or null. */
  fun getInstallerName(packageName: String): String? = packageName.getInstallerPackageName()

  /** The package info of [packageName], or null when it is not installed. */
  fun getPackageInfo(packageName: String): PackageInfo? = packageName.getPackageInfo2()
}
