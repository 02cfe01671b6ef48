package ir.tapsell.sdk;

import android.app.Application;
import android.content.Context;

import app.support.SdkHelpers;
import billboard.DispatchTask;

/**
 * The older ad network's public calls: start it with the app's key, request an ad for a zone,
 * show a requested full-screen ad, and the user's GDPR consent.
 */
public final class Tapsell {
    private Tapsell() {
    }

    public static void initialize(Application application, String appKey) {
        SdkHelpers.initSdk(application, appKey);
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
                                 TapsellAdRequestListener listener) {
        SdkHelpers.requestAd(context, zoneId, null, options, listener);
    }

    /**
     * Shows the ad that requestAd reported for the zone, in the network's ad activity; the
     * listener hears opened, clicked, rewarded and closed, or an error.
     */
    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options,
                              TapsellAdShowListener listener) {
        SdkBaseComponent.getScheduledExecutor().submit(new DispatchTask(context, zoneId, adId, listener, options, 1));
    }

    /** Stored in TapseelPreferences; without consent the ad requests ask for non-personalized ads. */
    public static void setGDPRConsent(boolean consent) {
        SdkDispatcher2.getInstance().putString("gdpr-consent", String.valueOf(consent));
    }
}
