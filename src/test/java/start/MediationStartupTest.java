package start;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The mediation start-up as Android runs it: the manifest's providers created, the launcher
 * activity resumed. The SDK's classes are reached by name (they join the build with the other
 * parts they share files with). One start runs the jobs in order, since the SDK keeps its
 * components in process-wide state; the malformed key is then tried on a fresh provider.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MediationStartupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startsFetchesSynchronizesCountsSessionsAndReportsCrashes() throws Exception {
        StandInServer server = StandInServer.start();
        StartupHost.point(context, 1500L);
        AppStart.installProviders(context);
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        StartupHost.settle(4000);

        // Start-up: every component whose dependencies are in was initialized and registered.
        Map<?, ?> registered = (Map<?, ?>) call("app.mediation.MediationRegistry", "getRegisteredComponents");
        assertTrue(registered.keySet().containsAll(Arrays.asList("Core", "Sentry", "Clock", "Session")));

        // Config and user id: fetched from the stand-in server and stored.
        assertFalse(server.received("api/v1/sdk-config/0123456789abcdef01234567").isEmpty());
        assertFalse(server.received("api/v1/user/info").isEmpty());
        SharedPreferences store = context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE);
        assertEquals("5f0c2a7e-6b1d-4c3a-9e8f-2d4b6a1c3e5f", store.getAll().get("user_id"));
        assertTrue(store.getString("tapsell_config", "").contains("\"configUpdateEnabled\":false"));

        // Trusted time: the NTP stand-in runs 1.5 s ahead, and that is the offset kept.
        String clock = StartupHost.clockOffset();
        long offset = Long.parseLong(clock.replaceAll(".*offset=(-?\\d+) ms.*", "$1"));
        assertTrue(clock, clock.contains("synchronized=true") && Math.abs(offset - 1500L) < 500L);

        // Sessions: the resumed activity opened session 0; leaving it lets the end detector run.
        assertEquals(0, store.getLong("user_session_number", -1L));
        StartupHost.leave(4);
        StartupHost.settle(2000);
        assertEquals(WorkInfo.State.SUCCEEDED, lastState("tapsell_session_end_detector"));

        // Crash reports: an exception thrown in the SDK's code is posted to the crash-report store.
        StartupHost.crash();
        StartupHost.settle(3000);
        assertFalse(server.received("api/1/envelope").isEmpty());
        assertTrue(server.received("api/1/envelope").get(0).body.contains("UnknownHostException"));

        // A failed fetch is retried: with the server gone from its address, the next config fetch
        // ends in a retry, not a failure.
        int port = new java.net.ServerSocket(0).getLocalPort();
        String dead = "http://127.0.0.1:" + port + "/";
        Object config = field(call("app.mediation.MediationRegistry", "getInitializer", Class.forName("app.di.CoreComponent")), "adapterProvider");
        Object store2 = config.getClass().getMethod("get").invoke(config);
        ((Map<String, Object>) store2.getClass().getMethod("getMap").invoke(store2)).put("apiBaseUrl", dead);
        Object scheduler = invoke(call("app.mediation.MediationRegistry", "getInitializer", Class.forName("app.di.CoreComponent")), "getDataSource");
        Object fetch = Class.forName("mediator.TaskType").getField("CONFIG_FETCH").get(null);
        scheduler.getClass().getMethod("enqueue", Class.forName("scheduler.ReportTask")).invoke(scheduler, fetch);
        StartupHost.settle(3000);
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("tapsell_one_time_config_fetch_task").get();
        WorkInfo last = infos.get(infos.size() - 1);
        assertEquals(WorkInfo.State.ENQUEUED, last.getState());
        assertTrue(last.getRunAttemptCount() >= 1);

        // A malformed application key: the mediator refuses it, the provider logs the manifest
        // error, and the key already stored is kept.
        shadowMetaData().putString("ir.tapsell.mediation.APPLICATION_KEY", "not-a-key");
        Object initializer = Class.forName("ir.tapsell.mediation.core.internal.init.Initializer").newInstance();
        Map<String, Object> components = (Map<String, Object>) invoke(initializer, "getComponents");
        components.put("Core", new Object());
        components.put("Sentry", new Object());
        Class<?> infoClass = Class.forName("app.mediation.components.ComponentInfo");
        Object mediator = infoClass.getConstructor(String.class, String.class, String.class, List.class)
                .newInstance("Mediator", "ir.tapsell.mediation.MediatorInitializer", null, Arrays.asList("Core", "Sentry"));
        initializer.getClass().getMethod("initComponent", infoClass, Context.class).invoke(initializer, mediator, context);
        assertFalse(components.containsKey("Mediator"));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream()
                .anyMatch(log -> String.valueOf(log.msg).contains("Invalid mediation app key")
                        || String.valueOf(log.throwable).contains("Invalid mediation app key")));
        assertEquals("0123456789abcdef01234567", call("app.mediation.MediationRegistry", "getAppId"));
        activity.finish();
    }

    @Test
    public void aComponentWhoseDependencyIsMissingIsNotInitialized() throws Exception {
        Object initializer = Class.forName("ir.tapsell.mediation.core.internal.init.Initializer").newInstance();
        Class<?> infoClass = Class.forName("app.mediation.components.ComponentInfo");
        Constructor<?> info = infoClass.getConstructor(String.class, String.class, String.class, List.class);
        Object session = info.newInstance("Session", "ir.tapsell.mediation.session.SessionInitializer", null,
                Arrays.asList("Core", "Sentry"));
        initializer.getClass().getMethod("initComponent", infoClass, Context.class).invoke(initializer, session, context);
        assertEquals(Collections.emptyMap(), initializer.getClass().getMethod("getComponents").invoke(initializer));
    }

    private Bundle shadowMetaData() throws Exception {
        android.content.pm.PackageInfo info = org.robolectric.Shadows.shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName());
        if (info.applicationInfo.metaData == null) info.applicationInfo.metaData = new Bundle();
        return info.applicationInfo.metaData;
    }

    private WorkInfo.State lastState(String name) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
        return infos.isEmpty() ? null : infos.get(infos.size() - 1).getState();
    }

    private static Object call(String type, String method, Object... args) throws Exception {
        Class<?> cls = Class.forName(type);
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(method) || m.getParameterCount() != args.length) continue;
            boolean isStatic = java.lang.reflect.Modifier.isStatic(m.getModifiers());
            return m.invoke(isStatic ? null : cls.getField("INSTANCE").get(null), args);
        }
        throw new NoSuchMethodException(type + "." + method);
    }

    private static Object invoke(Object target, String method) throws Exception {
        return target.getClass().getMethod(method).invoke(target);
    }

    private static Object field(Object target, String name) throws Exception {
        return target.getClass().getField(name).get(target);
    }
}
