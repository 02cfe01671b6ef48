/*
 * Drives the SDK's start-up under Robolectric and checks two things: its error paths leave a
 * component unregistered or data unstored, and its fetches store the config and the user id. A
 * sink is added before each test and removed after it; it gathers every log message, with its
 * error, into logged, and the assertions search that list. startAfresh, boot, await and report are
 * static and package-visible so that StartupJobsTest and LegacyMediationTest can reuse them.
 * startAfresh clears the static holders. boot merges overrides into the stored config and installs
 * the providers. await pumps the main looper while background work runs.
 */
package ir.tapsell.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.device.Duration;
import app.dispatch.DragHelperCallback;
import app.logging.AppLogger;
import app.logging.LogEntry;
import app.mediation.MediationRegistry;
import app.mediation.components.ComponentInfo;

import ir.tapsell.mediation.core.internal.init.Initializer;
import ir.tapsell.mediation.report.Report;
import ir.tapsell.mediation.report.ReportStore;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mediator.ConnectionType;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** The start-up's error paths: each leaves the component it guards out. */
// The fetches run first: the start-up keeps state (holders, queued work) that the other tests leave behind.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class StartupErrorPathsTest {

    /**
     * Copy-on-write, so the test thread can iterate the list while handlers called from background
     * work append to it.
     */
    final List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Each entry is the message, plus a space and the error's string form when there is an error,
     * so text from the error part can only be matched by a substring search such as anyMatch with
     * contains.
     */
    private final LogEntry sink = report -> logged.add(report.message
            + (report.error == null ? "" : " " + report.error));

    @Before
    public void freshStart() throws Exception {
        // Runs before the sink is added, because startAfresh removes every log handler and would
        // drop the sink too.
        startAfresh();
        synchronized (AppLogger.logHandlers) {
            AppLogger.logHandlers.add(sink);
        }
    }

    /**
     * The registry, the cached manifest holder, WorkManager (and androidx.startup) and the log's
     * handlers are statics that outlive one test's app: each test starts them afresh.
     */
    static void startAfresh() throws Exception {
        ((Map<?, ?>) MediationRegistry.INSTANCE.getRegisteredComponents()).clear();
        // The map is reached through reflection and emptied, so getInitializer cannot return an
        // initializer built for an earlier test's application.
        Field byClass = MediationRegistry.class.getDeclaredField("initializersByClass");
        byClass.setAccessible(true);
        ((Map<?, ?>) byClass.get(null)).clear();
        Field appId = MediationRegistry.class.getDeclaredField("mediationAppId");
        appId.setAccessible(true);
        // Nulled here so that the manifest test's assertNull holds only when this start leaves the
        // id unset.
        appId.set(null, null);
        DragHelperCallback.instance = null;
        // Together with the instance field above, this means a test's report manager is not left
        // over from an earlier app.
        Field reports = DragHelperCallback.class.getDeclaredField("reportManager");
        reports.setAccessible(true);
        reports.set(null, null);
        support.ServiceHolderProvider.instance = null;
        // The mediator's report storage, the report store's server link (built once on first use) and the billboard's core.
        app.device2.PermissionUtils.reportsStorage = null;
        app.billboard.support.BillboardUtils.sessionManager = null;
        android.support.v4.media.session.b_2.a_4 = null;
        // Each entry is "class:field". Nulling these statics makes WorkManager and
        // androidx.startup set themselves up again for the current test's application.
        for (String holder : new String[]{"androidx.work.impl.WorkManagerImpl:sDefaultInstance",
                "androidx.work.impl.WorkManagerImpl:sDelegatedInstance", "androidx.startup.AppInitializer:sInstance"}) {
            // split(":") gives the class name at index 0 and the field at index 1, e.g.
            // androidx.startup.AppInitializer and sInstance.
            Field field = Class.forName(holder.split(":")[0]).getDeclaredField(holder.split(":")[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        synchronized (AppLogger.logHandlers) {
            // Clears every handler, including one that an earlier start registered, so log output
            // from an earlier app's work cannot reach this test's sink.
            AppLogger.logHandlers.clear();
        }
        // current() is null until some test has started a server. Clearing its requests makes the
        // received lookups see only this test's traffic.
        if (StandInServer.current() != null) StandInServer.current().requests.clear();
    }

    /** The app started as Android starts it, its stored config pointed at the stand-ins and changed by overrides. */
    static Application boot(long ntpOffsetMillis, String overrides) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start.StartupHost.point(app, ntpOffsetMillis);
        SharedPreferences prefs = app.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE);
        // Falls back to an empty object when nothing is stored, so the overrides then become the
        // whole config.
        JSONObject config = new JSONObject(prefs.getString("tapsell_config", "{}"));
        // Plain text replacement anywhere in the JSON. For example, "BASEdown/envelope/" becomes
        // the server's base URL followed by "down/envelope/", and UNREACHABLE becomes a loopback
        // URL whose port has no listener.
        JSONObject changes = new JSONObject(overrides.replace("BASE", StandInServer.current().baseUrl())
                .replace("UNREACHABLE", "http://127.0.0.1:" + closedPort() + "/"));
        // Only top-level keys are replaced: a nested object such as clock replaces the stored one
        // whole rather than being merged into it.
        for (java.util.Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            config.put(key, changes.get(key));
        }
        // commit writes synchronously, so the config is stored before installProviders starts the
        // components.
        prefs.edit().putString("tapsell_config", config.toString()).commit();
        // Background work may still be running when boot returns, which is why callers use await
        // afterwards.
        start.AppStart.installProviders(app);
        return app;
    }

    /** A loopback port that nothing listens on: a server that cannot be reached. */
    private static int closedPort() throws java.io.IOException {
        // Port 0 lets the OS choose a free port. The socket closes when the try block ends, so the
        // returned port has no listener unless something takes it in between.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** Lets the main looper's time pass (100 ms a step) while background work runs, until done holds or 150 steps passed. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 150 steps of 100 ms, about 15 s of looper time. await never fails on its own, so
        // callers assert the condition again afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            // Advances the paused main looper so that delayed posts run; the sleep gives worker
            // threads real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @After
    public void removeSink() {
        synchronized (AppLogger.logHandlers) {
            AppLogger.logHandlers.remove(sink);
        }
    }

    @Test
    public void malformedApplicationKeyLogsTheManifestErrorAndSetsNothingUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // Put into the application's manifest metadata through the shadow package manager before
        // installProviders reads it.
        metaData.putString("ir.tapsell.mediation.APPLICATION_KEY", "0123456789abcdef0123456g");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;

        start.AppStart.installProviders(app);

        assertTrue(logged.toString(), logged.stream().anyMatch(line -> line.contains(
                "TapsellManifestException: Invalid mediation app key provided in application manifest")));
        // With the key rejected, no Mediator is registered and mediationAppId stays null as
        // startAfresh left it.
        assertFalse(MediationRegistry.INSTANCE.getRegisteredComponents().containsKey("Mediator"));
        Field appId = MediationRegistry.class.getDeclaredField("mediationAppId");
        appId.setAccessible(true);
        assertNull(appId.get(null));
    }

    @Test
    public void aMissingDependencyBlocksTheComponent() {
        // A fresh Initializer with nothing registered, so both of Session's dependencies are
        // absent; the expected log line names Core, the first of the two.
        Initializer initializer = new Initializer();
        initializer.initComponent(new ComponentInfo("Session", "ir.tapsell.mediation.session.SessionInitializer",
                null, Arrays.asList("Core", "Sentry")), RuntimeEnvironment.getApplication());

        assertTrue(initializer.getComponents().isEmpty());
        assertFalse(MediationRegistry.INSTANCE.getRegisteredComponents().containsKey("Session"));
        assertTrue(logged.toString(), logged.contains(
                "Tapsell component Session exists but cannot be initialized since it has Core as a dependency"));
    }

    @Test
    public void theReportStoreKeepsAtMostMaxStoredReportsCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A cap of 2 set before start. Adding r1 and r2 gives size 2, and adding r3 leaves only
        // [r3], so exceeding the cap drops both older reports.
        app.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).edit()
                .putString("tapsell_config", "{\"maxStoredReportsCount\":2}").commit();
        start.AppStart.installProviders(app);
        ReportStore store = DragHelperCallback.getReportManager();

        Report first = report("r1");
        Report third = report("r3");
        store.addReport(first);
        store.addReport(report("r2"));
        assertEquals(2, store.getReports().size());
        store.addReport(third);
        assertEquals(Arrays.asList(third), new ArrayList<Object>(store.getReports()));
    }

    static Report report(String requestId) {
        // Every field except requestId is fixed. The first ConnectionType constant is used
        // whatever it is, and the duration is 10 ms.
        return new Report.Impression.Initial(requestId, "waterfall", "zone", "config", ConnectionType.values()[0],
                null, null, new Duration(10, TimeUnit.MILLISECONDS),
                new DeviceTimeInfo(null, null, "UTC", true, true));
    }

    /** The start-up's fetches: the config and the user id come from the stand-in server and are stored. */
    @Test
    public void aConfigAndUserIdAreFetchedAndStored() throws Exception {
        Application app = boot(0, "{}");

        SharedPreferences store = app.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE);
        // userIdUpdateInterval in the stored config is what this test takes as the sign that the
        // fetched config was written.
        await(() -> store.getString("user_id", null) != null
                && store.getString("tapsell_config", "").contains("userIdUpdateInterval"));
        assertEquals("5f0c2a7e-6b1d-4c3a-9e8f-2d4b6a1c3e5f", store.getAll().get("user_id"));
        assertTrue(store.getString("tapsell_config", ""), store.getString("tapsell_config", "").contains("userIdUpdateInterval"));
        assertFalse(StandInServer.current().received("api/v1/sdk-config/0123456789abcdef01234567").isEmpty());
    }

    /** The server cannot be reached: both fetches ask WorkManager to run them again, and nothing is stored. */
    @Test
    public void aFailedFetchIsRetried() throws Exception {
        // The API base points at the closed loopback port, so both fetches fail to connect.
        Application app = boot(0, "{\"apiBaseUrl\":\"UNREACHABLE\"}");

        await(() -> logged.contains("Task ConfigFetch finished with result Retry")
                && logged.contains("Task UserIdRequest finished with result Retry"));
        assertTrue(logged.toString(), logged.contains("Task ConfigFetch finished with result Retry"));
        assertTrue(logged.toString(), logged.contains("Task UserIdRequest finished with result Retry"));
        // No fetch succeeded, so no user id was written.
        assertNull(app.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).getString("user_id", null));
    }
}
