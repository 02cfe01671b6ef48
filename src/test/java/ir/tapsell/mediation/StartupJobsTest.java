/*
 * Boots the SDK with StartupErrorPathsTest.boot and checks the jobs that follow start-up: NTP
 * clock sync, the session end scheduled through WorkManager, crash capture and envelope posting,
 * and the chunked posting of ad reports. Before each test the statics are cleared and a sink
 * collects log messages. The default uncaught-exception handler is also replaced by one that
 * records what reaches it, and the saved handler is restored after the test. Helpers look
 * components up through MediationRegistry and WorkManager on each call, so they see what this
 * test's boot registered. Each test waits with await before it asserts.
 */
package ir.tapsell.mediation;

import static ir.tapsell.mediation.StartupErrorPathsTest.await;
import static ir.tapsell.mediation.StartupErrorPathsTest.boot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.device2.PermissionUtils;
import app.dispatch.DragHelperCallback;
import app.logging.AppLogger;
import app.logging.LogEntry;
import app.mediation.MediationRegistry;
import app.sentry.LogEvent;
import app.sentry.SentryAppender;
import app.sentry.SentryComponents;
import app.session.SessionComponent;
import app.session.SessionManager;
import app.session.SessionStop;

import com.unity3d.player.UnityPlayerActivity;

import ir.tapsell.mediation.clock.Clock;
import ir.tapsell.mediation.report.ReportStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import tasks.ClockComponentProvider;

/** The start-up's jobs after the fetches: the clock, the session's end, crash reports and their posting, the ad reports' posting. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    /**
     * Keeps only the message, unlike StartupErrorPathsTest's sink, so exact matches with contains
     * work here.
     */
    private final List<String> logged = new CopyOnWriteArrayList<>();
    private final LogEntry sink = report -> logged.add(report.message);
    /**
     * The errors that reach the recording handler, i.e. what the handler installed at boot passes
     * on.
     */
    private final List<Throwable> handedOn = new CopyOnWriteArrayList<>();
    /**
     * The handler found before the test; restored afterwards so the recording handler does not
     * outlive this class.
     */
    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void freshStart() throws Exception {
        StartupErrorPathsTest.startAfresh();
        synchronized (AppLogger.logHandlers) {
            AppLogger.logHandlers.add(sink);
        }
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // Set before boot, because the tests expect the handler installed at start to hand each
        // error on to whichever default it found, which is this recorder.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    private static Clock clock() {
        // Looked up again on each call, since the component is registered only by the current
        // test's boot.
        return (Clock) MediationRegistry.getInitializer(ClockComponentProvider.class).getClockProvider().get();
    }

    @Test
    public void theClockTakesItsOffsetFromTheNtpHost() throws Exception {
        boot(1500, "{}");

        await(() -> clock().isSynchronized());
        assertTrue(clock().isSynchronized());
        // The offset passed to boot is expected back within a delta of 200, so any value from 1300
        // to 1700 ms passes.
        assertEquals(1500, clock().getOffset(), 200);
    }

    @Test
    public void whenNoHostAnswersTheClockStaysUnsynchronized() throws Exception {
        // The only NTP host is under the reserved .invalid domain, which never resolves, so the
        // offset stays 0 even though boot was given 1500.
        boot(1500, "{\"clock\":{\"ntpHosts\":[\"no-ntp-host.invalid\"]}}");

        await(() -> logged.contains("Time synchronization failed"));
        assertTrue(logged.toString(), logged.contains("Time synchronization failed"));
        assertFalse(clock().isSynchronized());
        assertEquals(0, clock().getOffset());
    }

    private static SessionManager sessions() {
        return (SessionManager) MediationRegistry.getInitializer(SessionComponent.class).componentProvider.get();
    }

    @Test
    public void theSessionEndsAfterEndSessionTriggerTime() throws Exception {
        boot(0, "{\"endSessionTriggerTime\":2000}");
        ActivityController<UnityPlayerActivity> activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        activity.pause();
        // endSessionTriggerTime is 2000 ms, well inside await's limit of about 15 s after the
        // pause.
        await(() -> sessions().sessionStopSubject.value != null);
        SessionStop stop = (SessionStop) sessions().sessionStopSubject.value;
        assertFalse(stop.sessionId.isEmpty());
        // The flow lists the single activity shown in this session.
        assertEquals("[UnityPlayerActivity]", stop.activityFlow.toString());
        assertTrue(sessions().storage.isFreshSession());
    }

    @Test
    public void aResumedActivityKeepsTheSession() throws Exception {
        boot(0, "{\"endSessionTriggerTime\":2000}");
        ActivityController<UnityPlayerActivity> activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        activity.pause();
        // Resuming before the trigger time ends the wait for a stop; isFinished also counts a
        // cancelled work, so a cancel on resume satisfies the wait below.
        activity.resume();
        // The null check comes first because the unique work may not be enqueued yet.
        await(() -> work("tapsell_session_end_detector") != null && work("tapsell_session_end_detector").isFinished());
        assertTrue(work("tapsell_session_end_detector").isFinished());
        assertNull(sessions().sessionStopSubject.value);
        assertFalse(logged.toString(), logged.contains("User session ended"));
    }

    /** The state of the app's unique work of that name (null when there is none). */
    private static WorkInfo.State work(String name) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get();
            // When the unique name has several entries, only the first one's state is returned.
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            // Wraps the future's checked failures so the helper needs no throws clause and any
            // failure fails the test.
            throw new AssertionError(e);
        }
    }

    /** An exception as the SDK's own code throws it, and one from the game's code. */
    private static Throwable thrownIn(String className, String message) {
        Throwable error = new IllegalStateException(message);
        // A single frame in the given class, so the tests expect an NtpClient frame under
        // ir.tapsell.mediation to count as the SDK's crash and a com.example.game frame as the
        // game's.
        error.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", "Source.java", 1)});
        return error;
    }

    /** The id under which the Sentry store keeps the report of this error, or null. */
    private static String storedId(Throwable error) {
        SentryComponents sentry = MediationRegistry.getInitializer(SentryComponents.class);
        // Iterates over a copy, because the store may be written while this reads. The match is on
        // getCause, because the tests expect the stored event to wrap the error rather than hold
        // it.
        for (Map.Entry<String, LogEvent> event : new ArrayList<>(sentry.storeProvider.get().events.entrySet())) {
            if (event.getValue().throwable != null && event.getValue().throwable.getCause() == error) return event.getKey();
        }
        return null;
    }

    /** The Sentry component's setup registers its appender with the log, asynchronously. */
    private static void awaitSentryAppender() throws InterruptedException {
        await(() -> {
            synchronized (AppLogger.instance) {
                return AppLogger.logHandlers.stream().anyMatch(handler -> handler instanceof SentryAppender);
            }
        });
    }

    @Test
    public void anSdkCrashIsStoredHandedOnAndPostedAsAnEnvelope() throws Exception {
        boot(0, "{}");
        awaitSentryAppender();
        Throwable error = thrownIn("ir.tapsell.mediation.clock.internal.ntp.NtpClient", "sdk crash");

        // Called on the test thread with a thread object that never runs; only its name is used,
        // and it later appears in the envelope body.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("tapsell worker"), error);

        // The error is handed on exactly once and unchanged.
        assertEquals(List.of(error), handedOn);
        assertNotNull(storedId(error));
        await(() -> StandInServer.current().received("api/1/envelope").stream()
                .anyMatch(request -> request.status == 200 && request.body.contains("sdk crash")));
        assertTrue(StandInServer.current().received("api/1/envelope").stream()
                .anyMatch(request -> request.status == 200 && request.body.contains("\"Thread\":\"tapsell worker\"")));
    }

    @Test
    public void aCrashOutsideTheSdkIsOnlyHandedOn() throws Exception {
        boot(0, "{}");
        awaitSentryAppender();
        Throwable error = thrownIn("com.example.game.Level", "game crash");

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("game"), error);

        assertSame(error, handedOn.get(0));
        // The game's crash is handed on (checked above) but never stored.
        assertNull(storedId(error));
    }

    /** The crash-report store fails: the log poster asks to run again, the periodic report fails, and the stored report stays. */
    @Test
    public void aFailedPostKeepsTheReports() throws Exception {
        // The SDK's server is unreachable too, so no fetched config turns the periodic report off.
        boot(0, "{\"apiBaseUrl\":\"UNREACHABLE\",\"sentryEnvelopeUrl\":\"BASEdown/envelope/\",\"sentryReportEnabled\":true}");
        awaitSentryAppender();
        Throwable error = thrownIn("ir.tapsell.mediation.clock.internal.ntp.NtpClient", "sdk crash, store down");

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("tapsell worker"), error);

        String id = storedId(error);
        // Retry reschedules the log poster, while the periodic report task fails outright.
        await(() -> logged.contains("Task SentryLogPosterTask finished with result Retry")
                && logged.contains("Task SentryReportTask finished with result Failure"));
        assertTrue(logged.toString(), logged.contains("Task SentryLogPosterTask finished with result Retry"));
        assertTrue(logged.toString(), logged.contains("Task SentryReportTask finished with result Failure"));
        // The same id before and after the failed post shows the event was kept rather than
        // removed or stored again.
        assertEquals(id, storedId(error));
        // The periodic report still reached the down path, so the request was sent even though its
        // task failed.
        assertTrue(StandInServer.current().received("down/envelope").stream().anyMatch(r -> r.body.contains("Sentry Report")));
    }

    @Test
    public void thePeriodicReportIsPosted() throws Exception {
        // No sentryEnvelopeUrl override, so the report goes to api/1/envelope; only the SDK API is
        // unreachable.
        boot(0, "{\"apiBaseUrl\":\"UNREACHABLE\",\"sentryReportEnabled\":true}");

        await(() -> logged.contains("Task SentryReportTask finished with result Success"));
        assertTrue(logged.toString(), StandInServer.current().received("api/1/envelope").stream()
                .anyMatch(request -> request.status == 200 && request.body.contains("Sentry Report")));
    }

    /** The mediator's start-up built its report store (and subscribed the poster to it). */
    private static ReportStore reportStore() throws InterruptedException {
        // startAfresh nulled reportsStorage, so a non-null value means this boot's mediator has
        // built it.
        await(() -> PermissionUtils.reportsStorage != null);
        return DragHelperCallback.getReportManager();
    }

    /** Six reports go out in two posts, as the fetched config's mediationReportRequestChunkCount (5) splits them. */
    @Test
    public void adReportsArePostedInChunksAndLeaveTheStore() throws Exception {
        // A bulk count of 6 holds back posting until six reports are stored; with chunks of 5 they
        // leave in ceil(6/5) = 2 requests.
        boot(0, "{\"mediationReportBulkCount\":6}");
        ReportStore store = reportStore();
        // The mediator's start-up ends by reporting the ad networks: no post of its own starts after that.
        await(() -> logged.contains("List of available AdNetworks"));
        for (int i = 1; i <= 6; i++) store.addReport(StartupErrorPathsTest.report("r" + i));

        await(() -> store.getReports().isEmpty());
        assertTrue(store.getReports().isEmpty());
        // Counts every request to that path during the test, which is why the wait above lets the
        // start-up's own posting finish first.
        assertEquals(2, StandInServer.current().received("api/v1/report/").size());
    }

    @Test
    public void aFailedReportPostKeepsTheReports() throws Exception {
        // A bulk count of 3 with an unreachable API, so the third add starts a post that cannot
        // connect.
        boot(0, "{\"apiBaseUrl\":\"UNREACHABLE\",\"mediationReportBulkCount\":3}");
        ReportStore store = reportStore();
        for (String id : new String[]{"r1", "r2", "r3"}) store.addReport(StartupErrorPathsTest.report(id));

        // Only that the Report task finished is checked, whatever its result.
        await(() -> logged.stream().anyMatch(line -> line != null && line.startsWith("Task Report finished")));
        assertTrue(logged.toString(), logged.stream().anyMatch(line -> line != null && line.startsWith("Task Report finished")));
        assertEquals(3, store.getReports().size());
    }
}
