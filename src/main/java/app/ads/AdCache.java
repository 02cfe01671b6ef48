package app.ads;

import static java.util.Objects.requireNonNull;

import android.app.Activity;

import app.mediation.ad.AdType;
import app.mediation.adapter.AdImpression;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import app.mediation.CallbackAction;
import app.mediation.ExecutorHelpers;

import java.util.LinkedHashMap;

/**
 * Caches the loaded full screen ads of the interstitial and rewarded adapters by zone id, so they
 * can be shown later.
 */
public final class AdCache {
    public final LinkedHashMap<String, FullScreenAdInfo> ads;
    public final AdType type;

    public AdCache(AdType type) {
        this.type = requireNonNull(type);
        this.ads = new LinkedHashMap<>();
    }

    public void show(Activity activity, String zoneId, AdImpression impression) {
        // Uses get, not remove, so the entry stays in the map after this lookup.
        final FullScreenAdInfo ad = ads.get(zoneId);
        if (ad != null) {
            ExecutorHelpers.executeUi(new CallbackAction(activity, ad, impression, this, 7));
        } else {
            // The exception carries this cache's ad type, so interstitial and rewarded misses can
            // be told apart.
            throw rethrow(new AdNotFoundException(ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, type, zoneId));
        }
    }

    /**
     * Throws the given exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
