package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;

/**
 * The host's part for the older ad network's run (issue 7): points the network's base URL setting
 * at the stand-in server, and does what a user does with a full-screen ad the app started: the
 * activity comes up, then the user taps its button or closes it.
 */
public final class LegacyHost {
    private static Activity adActivity;
    private static final java.util.Map<String, String> legacyAds = new java.util.HashMap<>();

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

    /** Starts the network with the key the ad-network config gives it, as LegacyInitializer does. */
    public static String initializeLegacy(Context context, String appKey) {
        ir.tapsell.sdk.Tapsell.initialize((android.app.Application) context.getApplicationContext(), appKey);
        return "legacy network initialize called with key " + appKey;
    }

    /** Requests an ad for the zone straight from the network; the answer is printed. */
    public static String requestLegacyAd(Context context, String zoneId) {
        ir.tapsell.sdk.Tapsell.requestAd(context, zoneId, new ir.tapsell.sdk.TapsellAdRequestOptions(),
                new ir.tapsell.sdk.TapsellAdRequestListener() {
                    @Override
                    public void onAdAvailable(String adId) {
                        legacyAds.put(zoneId, adId);
                        System.out.println("legacy: ad available for zone " + zoneId + ": " + adId);
                    }

                    @Override
                    public void onError(String message) {
                        System.out.println("legacy: request error for zone " + zoneId + ": " + message);
                    }
                });
        return "legacy request sent for zone " + zoneId;
    }

    /** Shows the ad the network reported for the zone; the show events are printed. */
    public static String showLegacyAd(Context context, String zoneId) {
        String adId = legacyAds.get(zoneId);
        if (adId == null) return "no legacy ad for zone " + zoneId;
        ir.tapsell.sdk.Tapsell.showAd(context, zoneId, adId, new ir.tapsell.sdk.TapsellShowOptions(),
                new ir.tapsell.sdk.TapsellAdShowListener() {
                    @Override
                    public void onOpened() {
                        System.out.println("legacy: opened " + adId);
                    }

                    @Override
                    public void onClosed() {
                        System.out.println("legacy: closed " + adId);
                    }

                    @Override
                    public void onError(String message) {
                        System.out.println("legacy: show error " + message);
                    }

                    @Override
                    public void onAdClicked() {
                        System.out.println("legacy: clicked " + adId);
                    }

                    @Override
                    public void onRewarded(boolean completed) {
                        System.out.println("legacy: rewarded " + completed);
                    }
                });
        return "legacy show called for zone " + zoneId + ", ad " + adId;
    }

    /** Loads a banner for the zone in the engine's activity, as the banner adapter does; its events are printed. */
    public static String loadLegacyBanner(String zoneId) {
        Activity activity = com.unity3d.player.UnityPlayer.currentActivity;
        ir.tapsell.sdk.bannerads.TapsellBannerView banner = new ir.tapsell.sdk.bannerads.TapsellBannerView(
                activity, ir.tapsell.sdk.bannerads.TapsellBannerType.BANNER_320x50, zoneId);
        banner.setEventListener(new ir.tapsell.sdk.bannerads.TapsellBannerViewEventListener() {
            public void onNoNetwork() { System.out.println("legacy banner: no network"); }
            public void onNoAdAvailable() { System.out.println("legacy banner: no ad"); }
            public void onAdClicked() { System.out.println("legacy banner: clicked"); }
            public void onError(String message) { System.out.println("legacy banner: error " + message); }
            public void onRequestFilled() { System.out.println("legacy banner: filled, shown " + banner.isShown()); }
            public void onHideBannerView() { System.out.println("legacy banner: hidden"); }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(banner);
        ir.tapsell.sdk.models.platform.PlatformHelper helper = ir.tapsell.sdk.models.platform.PlatformHelper.getInstance();
        banner.loadAd(activity, zoneId, ir.tapsell.sdk.models.SdkPlatformEnum.MEDIATION, helper.getPlatform(),
                ir.tapsell.sdk.bannerads.TapsellBannerType.BANNER_320x50);
        return "legacy banner loading for zone " + zoneId;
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
