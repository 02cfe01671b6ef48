package start;

import android.content.Context;

/**
 * The host's part for the ads run (issue 5): points the mediation server's stored base URL, which
 * the ad-network config and the waterfall requests use, at the stand-in server (standin.url).
 */
public final class AdsHost {

    private AdsHost() {
    }

    /** Call before boot: the stored "apiBaseUrl" of the "tapsell_store" settings. */
    public static void pointAdsAtStandIn(Context context) {
        context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE)
                .edit()
                .putString("apiBaseUrl", System.getProperty("standin.url"))
                .commit();
    }
}
