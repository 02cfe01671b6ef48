/*
 * Drives the push, in-app, analytics and attribution parts end to end inside Robolectric. Each
 * test starts the app afresh in startTheApp and feeds it through PushHost's helpers. It then waits
 * with until for the effect to show up as a posted notification, a started activity or a request
 * received by the server that StandInServer.start() returns. The parts keep singletons in static
 * fields, so startTheApp clears them before it installs the providers and creates the game
 * activity. letTheInAppMessageShow then drains each test's in-app show so that none of it leaks
 * into the next test. Every wait polls in 100 ms steps for up to 20 seconds.
 */
package ir.dorravo.notification.receivers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import app.inapp.InAppMessageView;
import app.transport.Schedulers;

import com.unity3d.player.UnityPlayerActivity;

import config.PersistentStoreFactory;

import inapp.adapter.DeliveryPolicy;

import ir.dorravo.internal.messaging.message.Message;
import ir.dorravo.internal.messaging.message.MessageCourier_Provider;
import ir.dorravo.internal.messaging.message.StoredMessage;
import ir.dorravo.notification.di.MetrixStorage_Provider;
import ir.dorravo.notification.inapp.InAppMessageControllerFactory_Provider;
import ir.dorravo.notification.inapp.InAppMessageLifecycle_Provider;
import ir.dorravo.notification.messages.downstream.InAppMessage;
import ir.dorravo.notification.messaging.TrackNotification;

import messagestore.PendingMessageStore;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import start.AppStart;
import start.PushHost;
import start.StartupHost;

/**
 * The push part's jobs from the app's start: a push message shown, its tap and button
 * actions, a scheduled one, the push token, the in-app message and an analytics event; then the
 * branches they rest on (an unknown message type, a failed image download, a dismissed
 * notification's event), the buttons that open a dialog and a web page, and the session listeners
 * and the session sent at its end. The expiry of stored interactions is config.StoredInteractionsExpiryTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Robolectric's application, fetched again before each test.
     */
    private Application app;
    /**
     * Records the requests it gets; tests read them through received(path), each with a body
     * string.
     */
    private StandInServer server;

    /** Starts the app as Android does, its servers pointed at the stand-in, the game's activity in front. */
    @Before
    public void startTheApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        System.setProperty("standin.url", server.baseUrl());
        // WorkManager and androidx.startup keep an earlier test's app in statics: start them afresh.
        for (String holder : new String[]{"androidx.work.impl.WorkManagerImpl:sDefaultInstance",
                "androidx.work.impl.WorkManagerImpl:sDelegatedInstance", "androidx.startup.AppInitializer:sInstance"}) {
            // Each entry is "class:field"; nulling the static field makes the singleton get built
            // again for this test's application.
            Field field = Class.forName(holder.split(":")[0]).getDeclaredField(holder.split(":")[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // So do the push part's providers, which hand out the objects they first built.
        Path classes = Paths.get("target/classes");
        // The path is relative to the working directory, so these tests need target/classes with
        // the compiled ir/dorravo classes to exist there.
        try (Stream<Path> files = Files.walk(classes.resolve("ir/dorravo"))) {
            // The cast turns the stream's iterator method into an Iterable so that a for-each loop
            // can walk it.
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith("_Provider.class"))::iterator) {
                // For example, target/classes/ir/dorravo/X_Provider.class becomes the class name
                // ir.dorravo.X_Provider after relativizing and swapping the separators for dots.
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    // Only a static, non-final field named instance is reset; a final one can't be
                    // set through Field.set and is left as it is.
                    if (field.getName().equals("instance") && Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        }
        // and the in-app message view that an earlier test showed
        InAppMessageView.Companion.setCurrent(null);
        // The parts are pointed and the startup is configured before installProviders starts them.
        // The game activity is built last, and setup() takes it through resume, so it is the
        // activity in front.
        PushHost.pointAtStandIn(app);
        start.LegacyHost.pointLegacyAtStandIn(app);
        start.BillboardHost.pointBillboardAtStandIn(app);
        StartupHost.point(app, 0);
        AppStart.installProviders(app);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** Lets this start's in-app message finish its show while a screen is in front, so that no step of it runs in the next test's start. */
    @After
    public void letTheInAppMessageShow() throws Exception {
        // && binds tighter than ||, so the wait ends when no activity is current, or when a
        // current view already has its WebView.
        until(() -> InAppMessageLifecycle_Provider.INSTANCE.get().currentActivity == null
                || InAppMessageView.Companion.getCurrent() != null && InAppMessageView.Companion.getCurrent().getWebView() != null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPushMessageIsShownWithItsButtonsAndBigPicture() throws Exception {
        // deliverPush takes the path of a push message file: here one of the examples, elsewhere
        // one written by push().
        PushHost.deliverPush(app, "examples/push/notification.json");

        // posted waits until a notification with this exact title is active, then returns it.
        Notification shown = posted("Weekend tournament");
        assertEquals(2, shown.actions.length);
        assertEquals("Read the rules", String.valueOf(shown.actions[1].title));
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aTapAndAButtonRunTheirActions() throws Exception {
        PushHost.deliverPush(app, "examples/push/notification.json");
        posted("Weekend tournament");

        // Index 0 is the notification posted above. The tap with "-" is expected to open the
        // game's activity. The second names a button by its title, with \s written in place of
        // each space, and is expected to open the rules page in a VIEW intent.
        PushHost.tapNotification(app, 0, "-");
        Intent opened = started();
        assertEquals(UnityPlayerActivity.class.getName(), opened.getComponent().getClassName());

        PushHost.tapNotification(app, 0, "Read\\sthe\\srules");
        opened = started();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/rules", opened.getDataString());
    }

    @Test
    public void aScheduledMessageIsShownWhenItsAlarmComes() throws Exception {
        // A type 1 message that carries a scheduled_time is expected to arm an alarm instead of
        // posting at once, as the next lines check.
        PushHost.deliverPush(app, push("{\"message_id\": \"later\", \"type\": 1, \"data\": {\"message_id\": \"later\","
                + " \"title\": \"Daily reward\", \"content\": \"ready\", \"scheduled_time\": {time+60000}}}"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm leaves the alarm in the list, so its PendingIntent can still be
        // fired below.
        until(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(0, active().length);

        // the alarm manager, a minute later
        alarms.peekNextScheduledAlarm().operation.send();
        // Sending the armed PendingIntent by hand fires it without waiting the minute; posted then
        // waits for the notification that the receiver builds.
        posted("Daily reward");
    }

    @Test
    public void anAppThatAPushNamesIsDownloadedAndItsInstallReported() throws Exception {
        PushHost.deliverPush(app, "examples/push/download.json");
        posted("A new puzzle game");
        PushHost.tapNotification(app, 0, "-");
        // Tapping the download notification is expected to queue exactly one DownloadManager
        // request.
        until(() -> shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);

        // Once the download completes, an install activity is started for the saved file.
        PushHost.completeDownloads(app);
        Intent install = started();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The saved file must match, byte for byte, the APK under stubs/server/push, so the whole
        // file was served and written.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/push/puzzle-update.apk")),
                Files.readAllBytes(Paths.get(install.getData().getPath())));

        // After the package is reported installed, an AppInstall event must reach the parcels
        // endpoint.
        PushHost.installPackage(app, "com.example.puzzle");
        until(() -> server.received("parcels").stream().anyMatch(r -> r.body.contains("\"action\":\"AppInstall\"")));
    }

    @Test
    public void aCancelMessageRemovesTheNotificationItNames() throws Exception {
        PushHost.deliverPush(app, "examples/push/notification.json");
        posted("Weekend tournament");

        PushHost.deliverPush(app, "examples/push/cancel.json");
        // The cancel is handled asynchronously, hence the wait instead of a direct check.
        until(() -> active().length == 0);
    }

    @Test
    public void aNewTokenReachesTheServer() throws Exception {
        PushHost.newToken(app, "token-for-test");
        // The new token must show up in a parcel body as its fcmToken field.
        until(() -> server.received("parcels").stream().anyMatch(r -> r.body.contains("\"fcmToken\":\"token-for-test\"")));
    }

    @Test
    public void theFetchedInAppMessageIsShownOverTheGame() throws Exception {
        // No push is involved here: the in-app message is fetched at start, and the test waits for
        // its view and WebView.
        until(() -> InAppMessageView.Companion.getCurrent() != null
                && InAppMessageView.Companion.getCurrent().getWebView() != null);
        InAppMessageView view = InAppMessageView.Companion.getCurrent();
        assertEquals("inapp-1", view.getMessage().getMessageId());
        // Until the page reports that it has rendered, the WebView is not attached to any parent;
        // inAppPageRendered then attaches it.
        assertNull(view.getWebView().getParent());

        PushHost.inAppPageRendered(app, 200);
        assertNotNull(view.getWebView().getParent());
    }

    @Test
    public void theUserLeavingAsAnInAppMessageComesDueThrowsNothing() throws Exception {
        // Only checks that nothing throws: a second of main-looper time lets the steps posted
        // after the pause run.
        leaveAsAnInAppMessageComesDue();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A message whose show runs while no activity is in front is shown when the user is back soon after. */
    @Test
    public void anInAppMessageThatComesWhileTheUserIsAwayShowsWhenTheyAreBack() throws Exception {
        // The same paused game activity is resumed soon after the show has run.
        android.app.Activity game = leaveAsAnInAppMessageComesDue();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);

        // The wait ends only when inapp-2, not the first message, is the current view.
        until(() -> InAppMessageView.Companion.getCurrent() != null
                && "inapp-2".equals(InAppMessageView.Companion.getCurrent().getMessage().getMessageId()));
    }

    /**
     * A second message, inapp-2, comes while the game is in front; the SDK's thread is busy, and the
     * user leaves before its show runs. Returns, with the game paused, once the show has run.
     */
    private static android.app.Activity leaveAsAnInAppMessageComesDue() throws Exception {
        // A first message must be on screen; its copy under the id inapp-2 keeps its campaign,
        // content and redisplay stats.
        until(() -> InAppMessageView.Companion.getCurrent() != null);
        InAppMessage shown = InAppMessageView.Companion.getCurrent().getMessage();
        InAppMessage next = shown.copy("inapp-2", shown.getCampaignId(), shown.getContent(), null, null, null, false, false,
                shown.getRedisplayStats(), false, false, false, null);
        android.app.Activity game = com.unity3d.player.UnityPlayer.currentActivity;

        // This task blocks a computation-scheduler worker until the latch opens, so the show that
        // addMessage queues can't run before the pause.
        CountDownLatch busy = new CountDownLatch(1);
        Schedulers.computationScheduler.scheduleDirect(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        InAppMessageControllerFactory_Provider.INSTANCE.get().getMessageHandler().addMessage(next);
        // The pause comes while the worker is still blocked, so the show runs with no activity in
        // front.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        busy.countDown();
        // A task queued behind the show counts down when the scheduler reaches it; the wait for it
        // is capped at 20 seconds.
        CountDownLatch showRan = new CountDownLatch(1);
        Schedulers.computationScheduler.scheduleDirect(showRan::countDown);
        assertTrue(showRan.await(20, TimeUnit.SECONDS));
        return game;
    }

    @Test
    public void aCustomEventIsSentToTheAnalyticsServer() throws Exception {
        // The event named level_won must arrive in a parcel as its slug.
        ir.dorravo.analytics.MetrixAnalytics.newEvent("level_won");
        until(() -> server.received("parcels").stream().anyMatch(r -> r.body.contains("\"slug\":\"level_won\"")));
    }

    @Test
    public void aMessageOfAnUnknownTypeIsIgnoredAndTheNextStillShows() throws Exception {
        // Type 77 is not a type the part handles: the valid message after it must still be posted,
        // and be the only one active.
        PushHost.deliverPush(app, push("{\"message_id\": \"odd\", \"type\": 77, \"data\": {\"title\": \"Odd\"}}"));
        PushHost.deliverPush(app, "examples/push/notification.json");

        posted("Weekend tournament");
        assertEquals(1, active().length);
    }

    @Test
    public void aFailedImageDownloadStillPostsTheNotification() throws Exception {
        // one try for the image, and the build tried again after ten seconds (WorkManager's least)
        PersistentStoreFactory settings = MetrixStorage_Provider.INSTANCE.get();
        settings.putValue("notif_build_step_max_attempts_image", 1);
        settings.putValue("notif_build_backoff_delay", 10000L);
        // The notification must still be posted without a big picture, and the server must have
        // been asked for the image's path, as the last assert checks.
        PushHost.deliverPush(app, push("{\"message_id\": \"noimg\", \"type\": 1, \"data\": {\"message_id\": \"noimg\","
                + " \"title\": \"No picture\", \"content\": \"text\", \"image\": \"{base}push/files/missing.png\"}}"));

        Notification shown = posted("No picture");
        assertNull(shown.extras.get(Notification.EXTRA_PICTURE));
        assertFalse(server.received("push/files/missing.png").isEmpty());
    }

    @Test
    public void aDismissedNotificationsEventIsSent() throws Exception {
        PushHost.deliverPush(app, "examples/push/notification.json");
        posted("Weekend tournament");

        // The notification disappears at once, as the synchronous assert shows, while the
        // NotifDismiss event is waited for.
        PushHost.dismissNotification(app, 0);
        assertEquals(0, active().length);
        until(() -> server.received("parcels").stream().anyMatch(r -> r.body.contains("\"action\":\"NotifDismiss\"")));
    }

    @Test
    public void anInteractionEventIsKeptInThePendingStoreAsItself() throws Exception {
        // The courier's pending event store; its storedMessageAdapter turns a StoredMessage into
        // JSON and back.
        PendingMessageStore store = MessageCourier_Provider.INSTANCE.get().eventStorage.messageDao;
        TrackNotification click = new TrackNotification("NotifClick", "push-1", java.util.Collections.singletonMap("a", "b"));

        // The round trip must give back a TrackNotification equal to the original and with the
        // same id, not some other kind of Message.
        String saved = store.storedMessageAdapter.toJson(new StoredMessage(click, DeliveryPolicy.WHENEVER, false));
        Message restored = store.storedMessageAdapter.fromJson(saved).message;
        assertEquals(click, restored);
        assertEquals(click.id, restored.id);
    }

    @Test
    public void aButtonOpensTheDialogOrTheWebPageThatItsActionNames() throws Exception {
        PushHost.deliverPush(app, "examples/push/actions.json");
        posted("Your weekly prize");

        // The button titled Claim is expected to start the dialog activity.
        PushHost.tapNotification(app, -1, "Claim");
        Intent dialog = started();
        // Robolectric only records started activities, so the recorded intent is used to build
        // PopupDialogActivity here.
        android.app.Activity popup = Robolectric.buildActivity(ir.dorravo.notification.ui.PopupDialogActivity.class, dialog).setup().get();
        assertEquals("Claim your prize", String.valueOf(shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getTitle()));
        assertFalse(popup.isFinishing());

        // the button's tap took the notification away: it comes again
        PushHost.deliverPush(app, "examples/push/actions.json");
        // The first tap removed the notification, so it is delivered and awaited again before the
        // second button is tapped.
        posted("Your weekly prize");
        PushHost.tapNotification(app, -1, "See\\sthe\\sprizes");
        Intent page = started();
        assertEquals(ir.dorravo.notification.ui.WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's address travels in the webview_url extra and must start with the server's
        // baseUrl.
        assertEquals(server.baseUrl() + "push/files/prizes.html", page.getStringExtra("webview_url"));
    }

    @Test
    public void theSessionListenersHearEachSessionAndItsEndIsSent() throws Exception {
        // A CopyOnWriteArrayList, because the listeners may be called on threads other than the
        // test's.
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        ir.dorravo.analytics.MetrixAnalytics.setSessionIdListener(id -> heard.add("id " + id));
        ir.dorravo.analytics.MetrixAnalytics.setSessionNumberListener(n -> heard.add("number " + n));
        // Waits until session number 0 has been heard and the first entry is a session id.
        until(() -> heard.contains("number 0") && heard.get(0).startsWith("id "));

        // the fetched in-app message is shown first, while the game is in front
        until(() -> InAppMessageView.Companion.getCurrent() != null);
        // the user leaves the game: once the session-end delay has passed, the session is sent
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(com.unity3d.player.UnityPlayer.currentActivity);
        // Drops the "id " prefix, which is 3 characters, to leave the bare session id.
        String id = heard.get(0).substring(3);
        // Each round advances the main looper by a minute, so the session-end delay passes in
        // looper time; at most 200 rounds.
        for (int i = 0; i < 200 && server.received("parcels").stream().noneMatch(r -> r.body.contains("\"sessionId\":\"" + id + "\"")); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
            Thread.sleep(100);
        }
        assertTrue(server.received("parcels").stream().anyMatch(r -> r.body.contains("\"sessionId\":\"" + id + "\"")));
    }

    @Test
    public void anAttributionListenerSetLateIsToldTheRetrievedAttribution() throws Exception {
        // The attribution is retrieved before any listener is set; the listener set afterwards
        // must still be told its status.
        ir.dorravo.attribution.AttributionManager_Provider.get().onRetrieved(
                new ir.dorravo.attribution.AttributionData(null, null, "weekend", "store", "ATTRIBUTED", "tk1"));
        java.util.List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        ir.dorravo.attribution.MetrixAttribution.setOnAttributionChangedListener(a -> heard.add(a.attributionStatus));
        until(() -> heard.contains("ATTRIBUTED"));
    }

    /** A push message file made from this JSON. */
    private static String push(String json) throws Exception {
        // The temporary file is deleted when the JVM exits; deliverPush gets its path.
        File file = File.createTempFile("push", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** Waits for the next activity that the app starts. */
    private Intent started() throws Exception {
        Intent[] found = new Intent[1];
        // getNextStartedActivity consumes the intent it returns. The one-element array lets the
        // lambda store it, since captured locals must be effectively final.
        until(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    private StatusBarNotification[] active() {
        return ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
    }

    /** Waits (at most 20 seconds) for the notification with this title. */
    private Notification posted(String title) throws Exception {
        // If several active notifications share the title, the last one in the array is kept.
        Notification[] found = new Notification[1];
        until(() -> {
            for (StatusBarNotification n : active()) {
                if (title.equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    found[0] = n.getNotification();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets the main looper and background work run until the condition holds (at most 20 seconds). */
    private static void until(BooleanSupplier condition) throws Exception {
        // The condition is checked once before any idling, so one that already holds costs no
        // wait. After that, each round gives 100 ms of main-looper time plus 100 ms of real sleep
        // for background threads.
        boolean done = condition.getAsBoolean();
        for (int i = 0; i < 200 && !done; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            done = condition.getAsBoolean();
        }
        assertTrue("the app did not get there in 20 seconds", done);
    }
}
