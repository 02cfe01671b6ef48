/*
 * Loads the application's manifest meta-data Bundle once, in the constructor, and then serves
 * typed lookups from it. When the PackageManager is null or the package cannot be found, metaData
 * stays null. Every lookup then falls back to null or to the caller's default instead of failing.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import app.bridge.StringHelper;

import java.util.Locale;

import text.StringUtils;

public final class ManifestMetaData {
    public final Bundle metaData;

    public ManifestMetaData(PackageInfoProvider packageInfoProvider) {
        Context context = packageInfoProvider.context;
        PackageManager pm = context.getPackageManager();
        Bundle metaData;
        if (pm != null) {
            try {
                String packageName = context.getPackageName();
                ApplicationInfo applicationInfo;
                // API 33 added the ApplicationInfoFlags overload. Older releases only have the
                // int-flag form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    applicationInfo = pm.getApplicationInfo(packageName,
                            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
                } else {
                    applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                }
                metaData = applicationInfo.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                metaData = null;
            }
        } else {
            metaData = null;
        }
        this.metaData = metaData;
    }

    /**
     * Returns null when the bundle is absent, the key is missing, or the value is blank.
     * Bundle.getString also gives the default, null here, when the stored value is not a String.
     */
    public static String getManifestString(ManifestMetaData manifestMetaData, String key) {
        BaseBundle metaData = manifestMetaData.metaData;
        if (metaData != null) {
            String value = metaData.getString(key, null);
            if (value != null && !StringUtils.isBlank(value)) {
                return value;
            }
        }
        return null;
    }

    public final boolean getManifestBoolean(String key, boolean defaultValue) {
        BaseBundle metaData = this.metaData;
        // Accepts a Boolean, one of the strings true/1/yes/false/0/no in any case, or the Integer
        // 0 or 1. A missing key returns defaultValue. Any other value throws: a Float such as 1.0,
        // an Integer such as 2, or a string such as "on".
        Object objStr = metaData == null ? null : metaData.get(key);
        // The exception is built on every call, but it is thrown only for an invalid value.
        RuntimeException invalidValue = new RuntimeException(StringHelper.concat("Invalid value for key '", key,
                "' in manifest, should be either 'true' or 'false'"));
        if (objStr instanceof Boolean) {
            return (Boolean) objStr;
        }
        if (objStr instanceof String) {
            String lowered = ((String) objStr).toLowerCase(Locale.getDefault());
            switch (lowered) {
                case "true":
                case "1":
                case "yes":
                    return true;
                case "false":
                case "0":
                case "no":
                    return false;
                default:
                    throw invalidValue;
            }
        }
        if (!(objStr instanceof Integer)) {
            if (objStr != null) {
                throw invalidValue;
            }
            return defaultValue;
        }
        int intValue = ((Number) objStr).intValue();
        if (intValue == 0) {
            return false;
        }
        if (intValue != 1) {
            throw invalidValue;
        }
        return true;
    }
}
