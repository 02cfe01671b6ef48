package start;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInNtp;
import standin.StandInServer;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the mediation start-up. Before boot: point the SDK's stored config
 * at the stand-ins (the server's base URL as "apiBaseUrl", the crash-report store's envelope URL,
 * the loopback NTP responder as the clock's host) and print the app's log reports as they come.
 * After boot: show what the start-up stored, the clock's offset, end the session the way Android
 * would (the activity pauses, time passes), and deliver an uncaught exception raised in the SDK's
 * code to the app's handler. The app's classes are reached by name, so this compiles whatever of
 * them is in the build.
 */
public final class StartupHost {

    private static final String STORE = "tapsell_store";
    private static final String CONFIG_KEY = "tapsell_config";

    private StartupHost() {
    }

    /** Before boot: the stored config points at the stand-ins; ntpOffsetMillis shifts the NTP time. */
    public static String point(Context context, long ntpOffsetMillis) throws Exception {
        String base = StandInServer.start().baseUrl();
        StandInNtp ntp = StandInNtp.start(ntpOffsetMillis);
        JSONObject config = new JSONObject();
        config.put("apiBaseUrl", base);
        config.put("sentryEnvelopeUrl", base + "api/1/envelope/");
        config.put("clock", new JSONObject().put("ntpHosts", new JSONArray().put(ntp.host())));
        config.put("endSessionTriggerTime", 2000L);
        config.put("logcatLogDataEnabled", true);
        SharedPreferences prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        prefs.edit().putString(CONFIG_KEY, config.toString()).commit();
        online(context);
        mainProcess(context);
        printAppLog();
        return "config points at " + base + ", NTP at " + ntp.host();
    }

    /** The device is online: its active network has internet and is validated, as WorkManager checks. */
    public static void online(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * The app runs in its main process, as Android starts it: Robolectric leaves the process name
     * unset, and WorkManager then takes itself for a secondary process and runs no work.
     */
    private static void mainProcess(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info.processName == null) info.processName = context.getPackageName();
        ShadowApplication.setProcessName(info.processName);
    }

    /** Prints each report of the app's logger until the app's own logcat handler takes over. */
    private static void printAppLog() throws Exception {
        Class<?> logger = Class.forName("app.logging.AppLogger");
        Class<?> entry = Class.forName("app.logging.LogEntry");
        @SuppressWarnings("unchecked")
        List<Object> handlers = (List<Object>) logger.getField("logHandlers").get(null);
        Object[] self = new Object[1];
        self[0] = Proxy.newProxyInstance(entry.getClassLoader(), new Class<?>[]{entry}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(self, args);
            Object report = args[0];
            synchronized (handlers) {
                for (Object handler : handlers) {
                    if (handler.getClass().getName().equals("app.mediation.LogcatLogger")) {
                        handlers.remove(self[0]);
                        return null;
                    }
                }
            }
            System.out.println("app log: " + field(report, "origin") + " " + field(report, "tags") + " "
                    + field(report, "message") + " " + field(report, "extras")
                    + (field(report, "error") == null ? "" : " " + field(report, "error")));
            return null;
        });
        synchronized (handlers) {
            handlers.add(self[0]);
        }
    }

    private static Object field(Object target, String name) {
        try {
            return target.getClass().getField(name).get(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** What the start-up stored: the user id and the SDK config (the settings store's entries). */
    public static String stored(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        return "user_id=" + prefs.getAll().get("user_id") + " config=" + prefs.getString(CONFIG_KEY, null);
    }

    /** The trusted clock's offset from the device clock, once it synchronized. */
    public static String clockOffset() throws Exception {
        Object clock = component("tasks.ClockComponentProvider", "getClockProvider");
        if (clock == null) return "no clock component";
        Object synced = clock.getClass().getMethod("isSynchronized").invoke(clock);
        Object offset = clock.getClass().getMethod("getOffset").invoke(clock);
        StandInNtp ntp = StandInNtp.current();
        return "synchronized=" + synced + " offset=" + offset + " ms"
                + (ntp == null ? "" : " (NTP answers: " + ntp.answered.get() + ")");
    }

    private static Object component(String type, String providerGetter) throws Exception {
        Method get = Class.forName("app.mediation.MediationRegistry").getMethod("getInitializer", Class.class);
        Object component = get.invoke(null, Class.forName(type));
        if (component == null) return null;
        Object provider = component.getClass().getMethod(providerGetter).invoke(component);
        return provider.getClass().getMethod("get").invoke(provider);
    }

    /**
     * The user leaves: the running activity pauses, then time passes (seconds) on the main looper,
     * where WorkManager keeps its delayed work, and the background work it starts may run.
     */
    public static String leave(int seconds) throws Exception {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) return "no activity";
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return "paused " + activity.getClass().getSimpleName() + ", " + seconds + " s passed";
    }

    /** The state of the app's background work, by unique name. */
    public static String work(Context context, String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
        StringBuilder out = new StringBuilder(name + ":");
        for (WorkInfo info : infos) out.append(' ').append(info.getState()).append(" (attempts ").append(info.getRunAttemptCount()).append(')');
        return out.toString();
    }

    /**
     * Android's part when the SDK's code throws on a thread of its own: the exception (here, the
     * SDK's NTP client asked for a host that does not resolve) reaches the default handler.
     */
    public static String crash() throws Exception {
        Class<?> ntpClient = Class.forName("ir.tapsell.mediation.clock.internal.ntp.NtpClient");
        Class<?> ticker = Class.forName("tickers.TickerSource");
        Object client = ntpClient.getConstructor(int.class).newInstance(1000);
        Throwable thrown;
        try {
            ntpClient.getMethod("requestTime", String.class, ticker)
                    .invoke(client, "unknown-host.invalid", ticker.getConstructor(int.class).newInstance(20));
            return "no exception";
        } catch (java.lang.reflect.InvocationTargetException e) {
            thrown = e.getCause();
        }
        Thread thread = new Thread("tapsell worker");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, thrown);
        return "uncaught on '" + thread.getName() + "': " + thrown;
    }
}
