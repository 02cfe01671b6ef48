package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The host's part for the billboard run. Before boot it points the billboard network's
 * stored base URL ("apiBaseUrl" in the "billboard-config" settings) at the stand-in server and gives
 * the device an android id. After
 * a show, it does what Android would: it creates the full-screen ad activity that the app started,
 * prints the views drawn on its page, and clicks or presses back on it as a user would. The app's
 * classes are reached by name, so this host builds while they are not all in the build yet.
 */
public final class BillboardHost {

    private static Activity adActivity;

    private BillboardHost() {
    }

    /** Call before boot. */
    public static void pointBillboardAtStandIn(Context context) {
        context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE)
                .edit()
                .putString("billboard-config", "{\"apiBaseUrl\":\"" + System.getProperty("standin.url") + "\"}")
                .commit();
        // A device has an android id; Robolectric's has none, and the requests' device info sends it.
        android.provider.Settings.Secure.putString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /** Prints the banner containers laid over the engine's activity, with the views drawn in them. */
    public static void printBanner() {
        ViewGroup content = com.unity3d.player.UnityPlayer.currentActivity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof app.mediation.container.AdContainer) print(content.getChildAt(i), 0);
        }
    }

    /**
     * Creates the full-screen activity that the app's show started last (from its own intent, as
     * Android would), and prints its page.
     */
    public static void openShownAd() throws Exception {
        // A test that calls this host has no run to record what the app started: record it here.
        Intent started;
        while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            AppStart.startedActivities.add(started);
        }
        for (int i = AppStart.startedActivities.size() - 1; i >= 0; i--) {
            Intent intent = AppStart.startedActivities.get(i);
            if (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith(".FullScreenAdActivity")) continue;
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            adActivity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("-> " + cls.getSimpleName() + " shows ad " + intent.getStringExtra("fullscreen-ad-id"));
            break;
        }
        printPage();
    }

    /** Prints the views of the shown ad's page, one a line, indented by depth. */
    public static void printPage() {
        if (adActivity == null) {
            System.out.println("-> no ad activity");
            return;
        }
        print(adActivity.getWindow().getDecorView().findViewById(android.R.id.content), 0);
    }

    /** Clicks the element whose view id is the tag's (the page's layout ids). */
    public static void clickElement(String tag) throws Exception {
        Method fromTag = Class.forName("helpers.ViewIds").getMethod("fromTag", String.class);
        View view = adActivity.findViewById((Integer) fromTag.invoke(null, tag));
        System.out.println("-> click on " + tag + ": " + (view != null && view.performClick()));
    }

    /**
     * What the engine does with OnBillboardNativeAdShow: it draws the ad's content and reports the
     * impression and a click on an element (by its tag) through the Billboard statics, by the
     * billboard ad id that the message gave.
     */
    public static void nativeAdShown(String clickedTag) {
        java.util.regex.Pattern shown = java.util.regex.Pattern.compile("OnBillboardNativeAdShow .*\"content\":\\{\"adId\":\"([^\"]+)\"");
        String adId = null;
        synchronized (com.unity3d.player.UnityPlayer.messages) {
            for (String message : com.unity3d.player.UnityPlayer.messages) {
                java.util.regex.Matcher m = shown.matcher(message);
                if (m.find()) adId = m.group(1);
            }
        }
        System.out.println("-> the engine draws native ad " + adId);
        ir.tapsell.mediation.adapter.billboard.unity.Billboard.onNativeAdImpression(adId);
        ir.tapsell.mediation.adapter.billboard.unity.Billboard.onNativeAdClick(adId, clickedTag);
    }

    public static void pressBack() {
        adActivity.onBackPressed();
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder("   ");
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName())
                .append(" ").append(view.getWidth()).append("x").append(view.getHeight())
                .append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof android.widget.TextView) line.append(" \"").append(((android.widget.TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
