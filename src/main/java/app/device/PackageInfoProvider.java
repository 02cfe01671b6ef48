/*
 * Reads facts about this app, or any named package, from the PackageManager through
 * BillboardUtils.getPackageInfoCompat. Each call queries the system again; nothing is cached
 * beyond the Context. Lookup failures become null, except in isFreshInstall, which treats them as
 * a fresh install. toInstallInfo turns a PackageInfo into an InstalledPackageInfo and is used by
 * getInstalledPackage.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.billboard.support.BillboardUtils;

import installinfo.InstalledPackageInfo;

public final class PackageInfoProvider {
    public final Context context;

    public PackageInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Returns null when there is no PackageManager, the package is not found, or applicationInfo
     * is null.
     */
    public static Integer getMinSdkVersion(PackageInfoProvider provider) {
        Context context = provider.context;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                // lets the compiler accept the catch below
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                ApplicationInfo applicationInfo = BillboardUtils.getPackageInfoCompat(packageManager,
                        context.getPackageName(), 0).applicationInfo;
                if (applicationInfo != null) {
                    return applicationInfo.minSdkVersion;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return null;
    }

    /**
     * Follows the same null rules as getMinSdkVersion but reads targetSdkVersion.
     */
    public static Integer getTargetSdkVersion(PackageInfoProvider provider) {
        Context context = provider.context;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                // lets the compiler accept the catch below
                if (false) {
                    throw (PackageManager.NameNotFoundException) null;
                }
                ApplicationInfo applicationInfo = BillboardUtils.getPackageInfoCompat(packageManager,
                        context.getPackageName(), 0).applicationInfo;
                if (applicationInfo != null) {
                    return applicationInfo.targetSdkVersion;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return null;
    }

    public static Long getVersionCode(PackageInfoProvider provider) {
        Context context = provider.context;
        PackageManager packageManager = context.getPackageManager();
        try {
            // lets the compiler accept the catch below
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            // From API 28, getLongVersionCode combines versionCodeMajor (upper 32 bits) with
            // versionCode. Earlier releases only have the int versionCode, which is widened to
            // long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (packageManager != null) {
                    return BillboardUtils.getPackageInfoCompat(packageManager, context.getPackageName(), 0)
                            .getLongVersionCode();
                }
            } else if (packageManager != null) {
                return (long) BillboardUtils.getPackageInfoCompat(packageManager, context.getPackageName(), 0)
                        .versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * Unlike the static getters, this does not check the PackageManager for null. A
     * NameNotFoundException thrown here or inside toInstallInfo (from getInstallSourceInfo on API
     * 30 and up) yields null.
     */
    public final InstalledPackageInfo getInstalledPackage(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return toInstallInfo(BillboardUtils.getPackageInfoCompat(packageManager, packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns true when firstInstallTime equals lastUpdateTime, meaning the app was never updated
     * since it was installed. It also returns true when the lookup fails. An app installed at time
     * T and updated later has lastUpdateTime greater than T, so the result is false.
     */
    public final boolean isFreshInstall() {
        Context context = this.context;
        try {
            // lets the compiler accept the catch below
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = BillboardUtils.getPackageInfoCompat(packageManager, context.getPackageName(), 0);
            if (info.firstInstallTime != info.lastUpdateTime) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    public final InstalledPackageInfo toInstallInfo(PackageInfo info) throws PackageManager.NameNotFoundException {
        Context context = this.context;
        String packageName = info.packageName;
        String versionName = info.versionName;
        String installerPkg;
        try {
            // API 30 replaced getInstallerPackageName with getInstallSourceInfo. On the older
            // path, an unknown package raises IllegalArgumentException, which is caught below. A
            // null installer, meaning none was recorded, is reported as "direct".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installerPkg = context.getPackageManager().getInstallSourceInfo(packageName)
                        .getInstallingPackageName();
                if (installerPkg == null) {
                    installerPkg = "direct";
                }
            } else {
                installerPkg = context.getPackageManager().getInstallerPackageName(packageName);
                if (installerPkg == null) {
                    installerPkg = "direct";
                }
            }
        } catch (IllegalArgumentException e) {
            installerPkg = "direct";
        }
        // The install and update times are boxed into Long for the InstalledPackageInfo
        // constructor.
        Long firstInstallTime = info.firstInstallTime;
        Long lastUpdateTime = info.lastUpdateTime;
        // the label is looked up but not kept
        context.getPackageManager().getApplicationLabel(info.applicationInfo).toString();
        return new InstalledPackageInfo(packageName, versionName, installerPkg, firstInstallTime, lastUpdateTime, 7);
    }
}
