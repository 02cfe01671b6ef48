package com.gameanalytics.sdk.utilities;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Package-manager flag objects of API 33 and above, for the callers that switch on
 * Build.VERSION.SDK_INT: component enable and disable settings (OccasionIcons), the meta-data
 * flag of getApplicationInfo (AdCallback) and the empty flags of getPackageInfo
 * (PackageInfoHelper).
 */
public final class a_2 {
    private a_2() {}

    /** Called before each setting is built; the flag classes need no preparation. */
    public static void t() {}

    /** Enables the component, keeping the app running. */
    public static PackageManager.ComponentEnabledSetting g(ComponentName component) {
        return new PackageManager.ComponentEnabledSetting(component,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /** Disables the component, keeping the app running. */
    public static PackageManager.ComponentEnabledSetting A(ComponentName component) {
        return new PackageManager.ComponentEnabledSetting(component,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /** GET_META_DATA, for getApplicationInfo. */
    public static PackageManager.ApplicationInfoFlags e() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    /** No flags, for getPackageInfo. */
    public static PackageManager.PackageInfoFlags B() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
