package com.tallevia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import com.gameanalytics.sdk.utilities.a_2;

import app.bridge.StringHelper;

import java.util.ArrayList;

/**
 * Switches the launcher icon between activity-aliases, and schedules such switches with
 * alarms.
 *
 * <p>The aliases ({@code com.tallevia.Icon_<name>}) and the icon list are read from
 * {@code <meta-data>} entries of the application element:
 *
 * <ul>
 *   <li>{@code com.tallevia.aliases} — comma-separated alias names without the prefix.</li>
 *   <li>{@code com.tallevia.icons} — comma-separated icon names.</li>
 * </ul>
 */
public final class OccasionIcons {
    static final String META_ALIASES = "com.tallevia.aliases";
    static final String META_ICONS = "com.tallevia.icons";

    static final String ALIAS_PREFIX = "com.tallevia.Icon_";
    public static final String DEFAULT_ICON = "default";

    static final String TAG = "TalleVia";

    /**
     * schedule and cancel must use the same request code and receiver so that cancel finds the
     * armed PendingIntent.
     */
    private static final int REQUEST_CODE = 3274;

    static final String EXTRA_TIMES = "com.tallevia.extra.TIMES";
    static final String EXTRA_ICONS = "com.tallevia.extra.ICONS";

    private OccasionIcons() {}

    public static ComponentName component(Context context, String name) {
        // For example, the name "default" becomes the class name "com.tallevia.Icon_default" in
        // this package.
        return new ComponentName(context.getPackageName(), StringHelper.concat(ALIAS_PREFIX, name));
    }

    private static String[] readList(Context context, String key) {
        try {
            ApplicationInfo info = context
                .getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle meta = info.metaData;
            String value = meta == null ? null : meta.getString(key);
            // Missing metadata or an empty value yields no entries, which setIcon treats as a
            // build without occasion icons.
            if (value == null || value.isEmpty()) {
                return new String[0];
            }
            // Entries are not trimmed, so "a, b" yields " b", which matches no alias or icon.
            return value.split(",");
        } catch (Exception error) {
            // Any lookup failure degrades to an empty list rather than propagating.
            Log.w(TAG, "Reading " + key + " failed", error);
            return new String[0];
        }
    }

    public static String[] getAliases(Context context) {
        return readList(context, META_ALIASES);
    }

    public static String[] getIcons(Context context) {
        return readList(context, META_ICONS);
    }

    /**
     * The icon the launcher currently shows, or null when no alias is enabled.
     */
    public static String getCurrentIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String name : getAliases(context)) {
            // The first enabled alias in metadata order wins if several are enabled.
            if (isEnabled(pm, component(context, name), name)) {
                return name;
            }
        }
        return null;
    }

    // An alias left in its manifest default state counts as enabled only if it is the default icon.
    private static boolean isEnabled(PackageManager pm, ComponentName component, String name) {
        int state = pm.getComponentEnabledSetting(component);
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            return DEFAULT_ICON.equals(name);
        }
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    /**
     * Switches the launcher icon to {@code name}; a null or unknown name switches to the
     * default icon. Returns true once the icon is active, and for a no-op when it already
     * is; false for a build without occasion icons, or a framework-level failure. Safe to
     * call often — it only touches the enabled state when the change is actually needed.
     */
    public static boolean setIcon(Context context, String name) {
        String[] aliases = getAliases(context);
        if (aliases.length == 0) {
            return false;
        }
        if (name == null || !contains(getIcons(context), name)) {
            // Unknown target: fall back to the default icon
            name = DEFAULT_ICON;
        }

        PackageManager pm = context.getPackageManager();
        ArrayList<ComponentName> enable = new ArrayList<>();
        ArrayList<ComponentName> disable = new ArrayList<>();
        // Only aliases whose state differs from the target are collected, so a repeated call
        // changes nothing.
        for (String alias : aliases) {
            ComponentName component = component(context, alias);
            boolean enabled = isEnabled(pm, component, alias);
            boolean wanted = alias.equals(name);
            if (wanted && !enabled) {
                enable.add(component);
            } else if (!wanted && enabled) {
                disable.add(component);
            }
        }
        // Nothing differs, so no PackageManager write happens and the call counts as success.
        if (enable.isEmpty() && disable.isEmpty()) {
            return true;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ArrayList<PackageManager.ComponentEnabledSetting> changes = new ArrayList<>();
                for (ComponentName component : enable) {
                    a_2.t();
                    changes.add(a_2.g(component));
                }
                for (ComponentName component : disable) {
                    a_2.t();
                    changes.add(a_2.A(component));
                }
                // Apply all changes in a single call
                pm.setComponentEnabledSettings(changes);
            } else {
                // Enabling comes before disabling so that there is never a moment with no alias
                // enabled.
                for (ComponentName component : enable) {
                    pm.setComponentEnabledSetting(component,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                }
                for (ComponentName component : disable) {
                    pm.setComponentEnabledSetting(component,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                }
            }
            Log.i(TAG, "App icon -> " + name);
            return true;
        } catch (Exception error) {
            Log.w(TAG, "Switching the app icon failed", error);
            return false;
        }
    }

    private static boolean contains(String[] values, String value) {
        for (String current : values) {
            if (current.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Arms the icon alarm for the first of the given times; the receiver re-arms it with the
     * remaining ones.
     *
     * @param timesMillis epoch-ms times in ascending order
     * @param iconNames   the icon to switch to at each time; same length as
     *                    {@code timesMillis}
     */
    public static void schedule(Context context, long[] timesMillis, String[] iconNames) {
        // Cancelling first means invalid input leaves no alarm armed rather than an older
        // schedule.
        cancel(context);
        if (
            timesMillis == null ||
            iconNames == null ||
            timesMillis.length == 0 ||
            timesMillis.length != iconNames.length
        ) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        Intent intent = new Intent(context, OccasionIconReceiver.class);
        intent.putExtra(EXTRA_TIMES, timesMillis);
        intent.putExtra(EXTRA_ICONS, iconNames);

        // FLAG_UPDATE_CURRENT replaces the extras on an already existing PendingIntent with this
        // request code, so the new lists take effect.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // The alarm is inexact, so it may fire late. The receiver compensates by applying the
        // latest entry whose time has passed.
        PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);

        // Allowed to fire while the device is idle
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timesMillis[0], operation);
    }

    public static void cancel(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With FLAG_NO_CREATE this returns null when nothing is armed, so cancel never creates a
        // PendingIntent.
        int flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent operation = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            new Intent(context, OccasionIconReceiver.class),
            flags
        );
        if (operation != null) {
            if (am != null) {
                am.cancel(operation);
            }
            // Cancelling the PendingIntent itself makes later FLAG_NO_CREATE lookups return null.
            // This also runs when no AlarmManager is available.
            operation.cancel();
        }
    }
}
