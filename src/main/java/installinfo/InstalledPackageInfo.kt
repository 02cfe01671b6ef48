package installinfo

/** An installed app as the package manager describes it. */
class InstalledPackageInfo(
    @JvmField val packageName: String,
    @JvmField val versionName: String?,
    @JvmField val installerPackageName: String?,
    @JvmField val firstInstallTime: Long?,
    @JvmField val lastUpdateTime: Long?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) {
    override fun toString(): String =
        "InstalledPackageInfo(packageName=$packageName, versionName=$versionName, installer=$installerPackageName, " +
            "firstInstallTime=$firstInstallTime, lastUpdateTime=$lastUpdateTime)"
}
