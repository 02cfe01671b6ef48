/*
 * Checks OccasionIcons' static methods by calling them through reflection, by name, the way the
 * game's scripts reach them. The effects are read back from two places: the enabled state of the
 * launcher aliases in PackageManager, and the alarms that Robolectric's ShadowAlarmManager
 * records. Each test starts from Robolectric's fresh application, so the current icon is "default"
 * at the start and no alarm is armed.
 */
package com.tallevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

/**
 * The game's scripts reach OccasionIcons by name, and Android reaches OccasionIconReceiver from
 * the manifest; these tests do the same.
 */
@RunWith(RobolectricTestRunner.class)
public class OccasionIconsTest {
    /**
     * The tests only need PAST to be due and FUTURE not yet due when the alarm fires: the schedule
     * test expects the first firing to apply an icon at PAST + 1 and to re-arm the FUTURE entry.
     */
    private static final long PAST = 1_000_000_000_000L;
    private static final long FUTURE = 4_000_000_000_000L;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void setIconSwitchesTheLauncherAliasAndUnknownNamesFallBackToDefault() throws Exception {
        // On a fresh app, getIcons lists "default" first, and "default" is reported as current
        // because no alias has been switched yet.
        assertArrayEquals(new String[] {"default", "nowruz", "yalda"}, (String[]) call("getIcons", context));
        assertEquals("default", call("getCurrentIcon", context));

        assertEquals(true, call("setIcon", context, "nowruz"));
        // Switching enables the named alias's component and disables the default alias, as these
        // two asserts check.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state("nowruz"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("default"));
        assertEquals("nowruz", call("getCurrentIcon", context));

        // "birthday" has no alias, yet setIcon still returns true; the current icon falls back to
        // "default" and the nowruz alias set above is disabled.
        assertEquals(true, call("setIcon", context, "birthday"));
        assertEquals("default", call("getCurrentIcon", context));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state("nowruz"));
    }

    @Test
    public void theAlarmAppliesTheLatestDueIconAndReArmsTheRest() throws Exception {
        // Times and icons pair by index: nowruz at PAST, yalda at PAST + 1 (both due) and default
        // at FUTURE.
        call("schedule", context, new long[] {PAST, PAST + 1, FUTURE}, new String[] {"nowruz", "yalda", "default"});
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The first alarm armed is for the earliest time, PAST.
        assertEquals(PAST, alarm.getTriggerAtMs());

        // Sending the PendingIntent only queues the receiver; idling the main looper runs it.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();

        // Of the two due entries, the later one (PAST + 1, yalda) wins over nowruz.
        assertEquals("yalda", call("getCurrentIcon", context));
        // Only the entry that is not yet due is re-armed, with its icon in the extra.
        // getNextScheduledAlarm removes the alarm it returns, so the null below shows that no
        // other alarm was left.
        ShadowAlarmManager.ScheduledAlarm rest = alarms().getNextScheduledAlarm();
        assertEquals(FUTURE, rest.getTriggerAtMs());
        Intent next = shadowOf(rest.operation).getSavedIntent();
        assertArrayEquals(new String[] {"default"}, next.getStringArrayExtra("com.tallevia.extra.ICONS"));
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void theReceiverIgnoresMismatchedExtras() throws Exception {
        // Two times but one icon: the receiver must drop the broadcast without touching any alias
        // or arming an alarm.
        context.sendBroadcast(new Intent().setComponent(new ComponentName(context, "com.tallevia.OccasionIconReceiver"))
                .putExtra("com.tallevia.extra.TIMES", new long[] {PAST, PAST + 1})
                .putExtra("com.tallevia.extra.ICONS", new String[] {"nowruz"}));
        ShadowLooper.idleMainLooper();

        assertEquals("default", call("getCurrentIcon", context));
        // COMPONENT_ENABLED_STATE_DEFAULT means the alias's setting was never changed.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state("nowruz"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /**
     * Each launcher alias is the component com.tallevia.Icon_ followed by the icon name.
     */
    private int state(String alias) {
        return context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, "com.tallevia.Icon_" + alias));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * getMethods returns public methods, inherited ones included; the first one with a matching
     * name wins, so overloads can't be told apart.
     */
    private static Method find(String name) throws ClassNotFoundException {
        for (Method method : Class.forName("com.tallevia.OccasionIcons").getMethods()) {
            if (method.getName().equals(name)) return method;
        }
        throw new AssertionError("OccasionIcons has no " + name);
    }

    /**
     * The receiver passed to invoke is null, so each method called this way must be static.
     */
    private static Object call(String name, Object... args) throws Exception {
        return find(name).invoke(null, args);
    }
}
