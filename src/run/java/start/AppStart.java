package start;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import org.robolectric.RuntimeEnvironment;

import com.unity3d.player.UnityPlayer;

import standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: boots the app under Robolectric from its manifest (application, content
 * providers, launcher activity), then does the host's part. It makes the calls that the game's
 * scripts would make, read from the file named by -Dcalls (one call a line: a public static
 * method of the app and its arguments), lets the main looper and background work run, and prints
 * what comes back: engine messages, notifications, activities started and the app's log lines.
 *
 * A line "wait MS" lets the app run for that long. Blank lines and lines starting with # are
 * skipped. The stand-in server (stubs/standin) starts first; its base URL is in the system
 * property standin.url. Where the file holds a line "boot", the calls before it run before the
 * content providers and the launcher activity start (to point the app's settings at the
 * stand-ins), the rest after; without it the app boots first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Every activity the app started, in order, for host methods that launch them. */
    public static final List<Intent> startedActivities = new ArrayList<>();
    private final PrintStream out = System.out;
    private final Set<Integer> shownNotifications = new HashSet<>();
    private Activity launcher;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = out;
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty("standin.url", StandInServer.start().baseUrl());
        out.println("== stand-in server at " + System.getProperty("standin.url"));
        out.println("== app " + context.getPackageName() + " started: " + context.getClass().getName());

        String file = System.getProperty("calls", "");
        List<String> lines = file.isEmpty() ? new ArrayList<>() : Files.readAllLines(Paths.get(file));
        boolean booted = !lines.stream().anyMatch(l -> l.trim().equals("boot"));
        if (booted) boot(context);
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("boot")) {
                boot(context);
                continue;
            }
            out.println("== " + line);
            String[] words = line.split("\\s+");
            if (words[0].equals("wait")) {
                settle(Long.parseLong(words[1]));
                continue;
            }
            call(context, words[0], Arrays.copyOfRange(words, 1, words.length));
            settle(1000);
        }
        settle(500);
        out.println("== engine messages: " + UnityPlayer.messages.size());
        out.println("== stand-in server received " + StandInServer.current().requests.size() + " requests");
    }

    /** Creates the content providers that the manifest declares, then the launcher activity. */
    public static void installProviders(Context context) throws Exception {
        // Android grants at install the normal permissions that the manifest asks for: package queries.
        shadowOf((Application) context.getApplicationContext()).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Class<? extends ContentProvider> cls;
            try {
                cls = Class.forName(provider.name).asSubclass(ContentProvider.class);
            } catch (ClassNotFoundException e) {
                System.out.println("!! provider " + provider.name + " is not in the build");
                continue;
            }
            Robolectric.buildContentProvider(cls).create(provider);
        }
    }

    private void boot(Context context) throws Exception {
        installProviders(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        launcher = Robolectric.buildActivity(cls, launch).setup().get();
        out.println("== launcher activity resumed: " + cls.getName());
        settle(500);
    }

    private void call(Context context, String target, String[] args) {
        int dot = target.lastIndexOf('.');
        String className = target.substring(0, dot);
        String methodName = target.substring(dot + 1);
        Class<?> cls;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            out.println("!! " + className + " is not in the build");
            return;
        }
        for (Method method : cls.getMethods()) {
            if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<?>[] types = method.getParameterTypes();
            int contextArgs = types.length > 0 && Context.class.isAssignableFrom(types[0]) ? 1 : 0;
            if (types.length - contextArgs != args.length) continue;
            Object[] values = new Object[types.length];
            if (contextArgs == 1) values[0] = types[0].isInstance(launcher) ? launcher : context;
            for (int i = 0; i < args.length; i++) values[i + contextArgs] = convert(args[i], types[i + contextArgs]);
            try {
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) out.println("-> " + show(result));
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                out.println("!! " + cause);
            }
            return;
        }
        out.println("!! no public static " + methodName + " with " + args.length + " arguments in " + className);
    }

    private static Object convert(String word, Class<?> type) {
        if (word.equals("null")) return null;
        if (type == int.class || type == Integer.class) return Integer.parseInt(word);
        if (type == long.class || type == Long.class) return Long.parseLong(word);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(word);
        if (type == double.class || type == Double.class) return Double.parseDouble(word);
        if (type == float.class || type == Float.class) return Float.parseFloat(word);
        if (type == String[].class) return word.split(",");
        if (type == long[].class) return Arrays.stream(word.split(",")).mapToLong(Long::parseLong).toArray();
        if (type == int[].class) return Arrays.stream(word.split(",")).mapToInt(Integer::parseInt).toArray();
        return word.replace("\\s", " ");
    }

    private static String show(Object value) {
        if (value instanceof Object[]) return Arrays.toString((Object[]) value);
        if (value instanceof long[]) return Arrays.toString((long[]) value);
        return String.valueOf(value);
    }

    /**
     * Lets the main looper (its clock advanced with the time that passes, so delayed messages run
     * when due) and background work run for about this long, then reports.
     */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        report();
    }

    private void report() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            out.println("-> activity started: " + started);
            startedActivities.add(started);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
            if (!shownNotifications.add(posted.getId())) continue;
            Notification n = posted.getNotification();
            out.println("-> notification " + posted.getId() + ": "
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                    + " (" + (n.actions == null ? 0 : n.actions.length) + " buttons)");
        }
    }
}
