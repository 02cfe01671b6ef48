package start;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the push part, for calls files (examples/push.txt): what the push service
 * delivers (a push message from a JSON file, a new token), a reboot broadcast, the alarms that come
 * due, the user's taps on a notification, its buttons, or its swipe-away, what Android's download
 * manager and package installer do for an app a push names, and what an in-app message's page
 * script posts (Robolectric's WebView runs none). It also points the SDK's servers at the stand-in
 * server, and lists the notifications posted and the activities started. The app's classes are reached by name, so a class not in
 * the build yet is reported, not a build failure.
 */
public final class PushHost {

    private static final String SERVICE = "ir.dorravo.notification.receivers.MetrixFirebaseMessagingService";
    private static final String TRAMPOLINE = "ir.dorravo.notification.ui.TrampolineActivity";
    private static final String ACTION_SERVICE = "ir.dorravo.notification.push.NotificationActionService";
    private static final String SETTINGS_FILE = "metrix_servers";

    private PushHost() {}

    /** Before boot: the SDK's stored server URLs point at the stand-in server. */
    public static void pointAtStandIn(Context context) {
        String base = System.getProperty("standin.url");
        context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE).edit()
                .putString("gateway_base_url", base)
                .putString("analytics_base_url", base + "analytics/")
                .commit();
    }

    /**
     * The push service delivers a message: the file holds {"message_id", "type", "data"}; the data
     * travels as a JSON string, as the push service carries it. "{base}" in it is the stand-in URL.
     */
    public static String deliverPush(Context context, String file) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)
                .replace("{base}", System.getProperty("standin.url"));
        java.util.regex.Matcher later = java.util.regex.Pattern.compile("\\{time\\+(\\d+)}").matcher(text);
        StringBuffer timed = new StringBuffer();
        while (later.find()) {
            later.appendReplacement(timed, String.valueOf(System.currentTimeMillis() + Long.parseLong(later.group(1))));
        }
        text = later.appendTail(timed).toString();
        JSONObject json = new JSONObject(text);
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", json.getString("message_id"));
        bundle.putString("type", String.valueOf(json.get("type")));
        Object data = json.opt("data");
        if (data != null) bundle.putString("data", data.toString());
        Service service = service(context);
        if (service == null) return SERVICE + " is not in the build";
        Method receive = service.getClass().getMethod("onMessageReceived", RemoteMessage.class);
        receive.invoke(service, new RemoteMessage(bundle));
        return "push message " + json.getString("message_id") + " delivered";
    }

    /** The push service hands the app a new push token. */
    public static String newToken(Context context, String token) throws Exception {
        Service service = service(context);
        if (service == null) return SERVICE + " is not in the build";
        service.getClass().getMethod("onNewToken", String.class).invoke(service, token);
        return "new token delivered";
    }

    /** The device finished booting (the alarms set before are gone). */
    public static String reboot(Context context) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        int dropped = 0;
        ShadowAlarmManager.ScheduledAlarm alarm;
        while ((alarm = alarms.getNextScheduledAlarm()) != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
            dropped++;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();
        return "rebooted; " + dropped + " alarms lost";
    }

    /** Fires the alarms whose time has come, as the alarm manager would. */
    public static String fireDueAlarms(Context context) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        int fired = 0;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : new java.util.ArrayList<>(alarms.getScheduledAlarms())) {
            if (alarm.getTriggerAtMs() > System.currentTimeMillis()) {
                System.out.println("alarm for " + new Date(alarm.getTriggerAtMs()) + " not due yet");
                continue;
            }
            if (alarm.operation != null) {
                manager.cancel(alarm.operation);
                alarm.operation.send();
            } else {
                manager.cancel(alarm.onAlarmListener);
                alarm.onAlarmListener.onAlarm();
            }
            fired++;
        }
        ShadowLooper.idleMainLooper();
        return fired + " alarms fired";
    }

    /** The user taps a posted notification (index -1: the last posted; button "-") or one of its buttons (by its title). */
    public static String tapNotification(Context context, int index, String button) throws Exception {
        Notification notification = posted(context, index);
        if (notification == null) return "no notification " + index;
        PendingIntent target = notification.contentIntent;
        if (!button.equals("-")) {
            target = null;
            for (Notification.Action action : notification.actions != null ? notification.actions : new Notification.Action[0]) {
                if (String.valueOf(action.title).equals(button.replace("\\s", " "))) target = action.actionIntent;
            }
            if (target == null) return "no button " + button;
        }
        return open(context, shadowOf(target).getSavedIntent());
    }

    /** The user swipes a posted notification away. */
    public static String dismissNotification(Context context, int index) throws Exception {
        Notification notification = posted(context, index);
        if (notification == null) return "no notification " + index;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] active = manager.getActiveNotifications();
        for (StatusBarNotification n : active) if (n.getNotification() == notification) manager.cancel(n.getTag(), n.getId());
        return open(context, shadowOf(notification.deleteIntent).getSavedIntent());
    }

    /** The in-app message on screen: its id, and the activity it is shown over. */
    public static String inAppMessage(Context context) {
        app.inapp.InAppMessageView view = app.inapp.InAppMessageView.Companion.getCurrent();
        if (view == null) return "no in-app message on screen";
        boolean attached = view.getWebView() != null && view.getWebView().getParent() != null;
        return "in-app message " + view.getMessage().getMessageId() + " over "
                + view.getActivity().getLocalClassName() + (attached ? ", its web view on screen" : ", its web view not on screen");
    }

    /**
     * The in-app message's page finished rendering: what its script posts to the
     * "MetrixInAppBridge" interface (Robolectric's WebView runs no script), with the page's height.
     */
    public static String inAppPageRendered(Context context, int height) throws Exception {
        app.inapp.InAppMessageView view = app.inapp.InAppMessageView.Companion.getCurrent();
        if (view == null || view.getWebView() == null) return "no in-app message page loading";
        Object bridge = shadowOf(view.getWebView()).getJavascriptInterface("MetrixInAppBridge");
        if (bridge == null) return "the page has no MetrixInAppBridge";
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge,
                "{\"type\":\"rendering_complete\",\"pageMetaData\":{\"rect\":{\"height\":" + height + "}}}");
        ShadowLooper.idleMainLooper();
        return "in-app message page rendered, " + height + " px high";
    }

    /**
     * The download manager's part: each download the app enqueued is fetched into the app's files,
     * marked complete, and the "download complete" broadcast is sent for it.
     */
    public static String completeDownloads(Context context) throws Exception {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        StringBuilder done = new StringBuilder();
        java.lang.reflect.Field queued = ShadowDownloadManager.class.getDeclaredField("requestMap");
        queued.setAccessible(true);
        for (Object key : new java.util.ArrayList<>(((java.util.Map<?, ?>) queued.get(null)).keySet())) {
            long id = (Long) key;
            DownloadManager.Request request = downloads.getRequest(id);
            ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
            if (shadow.getStatus() == DownloadManager.STATUS_SUCCESSFUL) continue;
            java.io.File file = new java.io.File(context.getFilesDir(), "download-" + id);
            try (java.io.InputStream in = new java.net.URL(shadow.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            request.setDestinationUri(android.net.Uri.fromFile(file));
            shadow.setTotalSize(file.length());
            shadow.setBytesSoFar(file.length());
            shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(context.getPackageName()));
            done.append(done.length() == 0 ? "" : ", ").append(shadow.getUri()).append(" (").append(file.length()).append(" bytes)");
        }
        ShadowLooper.idleMainLooper();
        return done.length() == 0 ? "no download waiting" : "downloaded " + done;
    }

    /** The package installer's part: the user installed the package (it is now on the device). */
    public static String installPackage(Context context, String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.lastUpdateTime = System.currentTimeMillis();
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setInstallSourceInfo(packageName, context.getPackageName(), "com.android.packageinstaller");
        return packageName + " installed";
    }

    /** The game's listeners of the session id and number: each value they are told is printed. */
    public static String listenToSessions(Context context) {
        ir.dorravo.analytics.MetrixAnalytics.setSessionIdListener(id -> System.out.println("-> session id listener: " + id));
        ir.dorravo.analytics.MetrixAnalytics.setSessionNumberListener(n -> System.out.println("-> session number listener: " + n));
        ShadowLooper.idleMainLooper();
        return "session listeners set";
    }

    /** The game's listeners of the install's attribution and of a deferred deeplink: what they are told is printed. */
    public static String listenToAttribution(Context context) {
        ir.dorravo.attribution.MetrixAttribution.setOnAttributionChangedListener(a -> System.out.println(
                "-> attribution listener: " + a.attributionStatus + " from " + a.acquisitionSource));
        ir.dorravo.attribution.MetrixAttribution.setOnDeeplinkResponseListener(uri -> {
            System.out.println("-> deeplink listener: " + uri);
            return true;
        });
        ShadowLooper.idleMainLooper();
        return "attribution and deeplink listeners set";
    }

    /** The user comes back to the game: its activity resumes. */
    public static String comeBack(Context context) {
        Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
        if (activity == null) return "no activity";
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        ShadowLooper.idleMainLooper();
        return "resumed " + activity.getClass().getSimpleName();
    }

    /**
     * Android's part for the last activity the app started: the game pauses, the activity is
     * created and shown, the user closes it and is back in the game. Prints the page its web view
     * loads or the dialog it shows (title, text, first button).
     */
    public static String showStartedActivity(Context context) throws Exception {
        if (AppStart.startedActivities.isEmpty()) return "no activity started";
        Intent intent = AppStart.startedActivities.get(AppStart.startedActivities.size() - 1);
        if (intent.getComponent() == null) {
            return "the last activity started is " + intent.getAction() + " " + intent.getData() + ", not one of the app's";
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity game = com.unity3d.player.UnityPlayer.currentActivity;
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        String shown = type.getSimpleName() + (controller.get().isFinishing() ? " finished" : " shown");
        android.view.View content = ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (content instanceof android.webkit.WebView) {
            shown = type.getSimpleName() + " shows the page " + shadowOf((android.webkit.WebView) content).getLastLoadedUrl();
        } else if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
            android.app.AlertDialog alert = (android.app.AlertDialog) dialog;
            shown = type.getSimpleName() + " shows the dialog \"" + shadowOf(alert).getTitle() + "\" / "
                    + shadowOf(alert).getMessage() + ", button " + alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText();
            dialog.dismiss();
        }
        controller.pause().stop().destroy();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        ShadowLooper.idleMainLooper();
        return shown + "; closed, back in the game";
    }

    /** Lists the notifications on the status bar (title, text, buttons, big picture). */
    public static String listNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder list = new StringBuilder();
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            list.append("\n   ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" / ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT))
                    .append(", buttons ");
            for (int i = 0; n.actions != null && i < n.actions.length; i++) list.append(i == 0 ? "" : ", ").append(n.actions[i].title);
            list.append(", big picture ").append(n.extras.get(Notification.EXTRA_PICTURE) != null ? "yes" : "no");
        }
        return manager.getActiveNotifications().length + " notifications posted" + list;
    }

    /** Lists the activities the app started in this run. */
    public static String listActivities(Context context) {
        StringBuilder list = new StringBuilder();
        for (Intent intent : AppStart.startedActivities) {
            list.append("\n   ").append(intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getAction() + " " + intent.getData());
        }
        return AppStart.startedActivities.size() + " activities started" + list;
    }

    /** Opens the trampoline activity with the notification's intent, then runs the service it starts. */
    private static String open(Context context, Intent intent) throws Exception {
        Class<? extends Activity> trampoline;
        Class<? extends Service> actions;
        try {
            trampoline = Class.forName(TRAMPOLINE).asSubclass(Activity.class);
            actions = Class.forName(ACTION_SERVICE).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            return e.getMessage() + " is not in the build";
        }
        Robolectric.buildActivity(trampoline, intent).create();
        ShadowApplication application = shadowOf((android.app.Application) context.getApplicationContext());
        Intent started;
        do {
            started = application.getNextStartedService();
        } while (started != null && (started.getComponent() == null
                || !started.getComponent().getClassName().equals(ACTION_SERVICE)));
        if (started == null) return "the trampoline started no service";
        Robolectric.buildService(actions, started).create().startCommand(0, 1);
        return "notification action handed to " + started.getComponent().getShortClassName();
    }

    private static Notification posted(Context context, int index) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] active = manager.getActiveNotifications();
        if (index < 0) {  // -1: the one posted last
            StatusBarNotification last = null;
            for (StatusBarNotification n : active) if (last == null || n.getPostTime() >= last.getPostTime()) last = n;
            return last == null ? null : last.getNotification();
        }
        return index < active.length ? active[index].getNotification() : null;
    }

    private static Service service(Context context) {
        try {
            return Robolectric.buildService(Class.forName(SERVICE).asSubclass(Service.class)).create().get();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
