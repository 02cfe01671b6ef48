package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;

/**
 * The host's part for the older ad network's run: points the network's base URL setting
 * at the stand-in server and installs a store app for its purchase manager, does what a user does
 * with a full-screen ad the app started (the activity comes up, then the user taps its button or
 * closes it), and shows what the network kept (its billing state, the user's consent).
 */
public final class LegacyHost {
    private static Activity adActivity;

    private LegacyHost() {
    }

    /** Call before boot: the "base-url" of the network's TapseelPreferences, and the device's id. */
    public static void pointLegacyAtStandIn(Context context) {
        context.getSharedPreferences("TapseelPreferences", Context.MODE_PRIVATE)
                .edit()
                .putString("base-url", System.getProperty("standin.url") + "legacy/")
                .commit();
        // A device has an android id; Robolectric's has none, and the network sends it as a header.
        android.provider.Settings.Secure.putString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /**
     * Call before boot: the store app is installed and answers the billing bind (its service is the
     * billing stand-in, which owns nothing), and the app holds the billing permissions it asks for.
     */
    public static void installStore(Context context) {
        android.content.ComponentName billing = new android.content.ComponentName("com.farsitel.bazaar", "com.farsitel.bazaar.BillingService");
        org.robolectric.shadows.ShadowPackageManager store = org.robolectric.Shadows.shadowOf(context.getPackageManager());
        store.addServiceIfNotPresent(billing);
        store.addIntentFilterForService(billing, new android.content.IntentFilter("ir.cafebazaar.pardakht.InAppBillingService.BIND"));
        org.robolectric.Shadows.shadowOf((android.app.Application) context.getApplicationContext())
                .grantPermissions("com.farsitel.bazaar.permission.PAY_THROUGH_BAZAAR", "ir.mservices.market.BILLING");
    }

    /** What the network's purchase manager holds: the stores it bound, and the inventory uploads sent. */
    public static String billingState() {
        if (ir.tapsell.sdk.PurchaseManager.lifecycleCallbacks == null) return "no purchase manager";
        ir.tapsell.sdk.PurchaseManager manager = (ir.tapsell.sdk.PurchaseManager) ir.tapsell.sdk.PurchaseManager.lifecycleCallbacks.target;
        StringBuilder out = new StringBuilder();
        for (Object name : manager.billingServices.keySet()) {
            out.append(name).append(" connected ")
                    .append(((ir.tapsell.sdk.purchaseUtil.BillingHelper) manager.billingServices.get(name)).connected).append("; ");
        }
        return out + "inventory uploads: " + standin.StandInServer.current().received("user-data/up-v2").size();
    }

    /** The network's banner views in the engine's activity, and how many of them show an ad. */
    public static String engineBanners() {
        java.util.List<View> banners = new java.util.ArrayList<>();
        collect(com.unity3d.player.UnityPlayer.currentActivity.getWindow().getDecorView(), banners);
        int showing = 0;
        for (View banner : banners) if (((ViewGroup) banner).getChildCount() > 0 && banner.isShown()) showing++;
        return "legacy banners in the engine's activity: " + banners.size() + ", showing an ad: " + showing;
    }

    private static void collect(View view, java.util.List<View> banners) {
        if (view instanceof ir.tapsell.sdk.bannerads.TapsellBannerView) banners.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), banners);
        }
    }

    /** The user's consent as the network keeps it (TapseelPreferences "gdpr-consent"). */
    public static String legacyConsent(Context context) {
        return "legacy gdpr-consent: " + context.getSharedPreferences("TapseelPreferences", Context.MODE_PRIVATE).getString("gdpr-consent", "unset");
    }

    /** Brings up the last full-screen ad activity the app started. */
    public static String openAdActivity() throws ClassNotFoundException {
        for (int i = AppStart.startedActivities.size() - 1; i >= 0; i--) {
            Intent intent = AppStart.startedActivities.get(i);
            if (intent.getComponent() == null || !intent.getComponent().getClassName().endsWith("TapsellAdActivity")) continue;
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            adActivity = Robolectric.buildActivity(cls, intent).setup().get();
            return "ad activity resumed for zone " + intent.getStringExtra("ZONE_ID") + ", ad " + intent.getStringExtra("AD_ID");
        }
        return "no ad activity was started";
    }

    /** Taps the ad's call-to-action button. */
    public static String clickAd() {
        return press("Open", "Install");
    }

    /** Taps the ad's close button. */
    public static String closeAd() {
        return press("X");
    }

    private static String press(String... labels) {
        if (adActivity == null) return "no ad activity";
        Button button = find(adActivity.getWindow().getDecorView(), labels);
        if (button == null) return "no such button";
        button.performClick();
        return "pressed " + button.getText();
    }

    private static Button find(View view, String... labels) {
        if (view instanceof Button) {
            for (String label : labels) if (label.contentEquals(((Button) view).getText())) return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = find(group.getChildAt(i), labels);
                if (found != null) return found;
            }
        }
        return null;
    }
}
