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
 * Caches the loaded full screen ads of the interstitial and rewarded adapters by the mediation's
 * request id, so they can be shown later. Only one full-screen ad shows at a time; closing it
 * clears its entry.
 */
public final class AdCache {
    public final LinkedHashMap<String, FullScreenAdInfo> ads;
    public final AdType type;
    public String showingId;

    public AdCache(AdType type) {
        this.type = requireNonNull(type);
        this.ads = new LinkedHashMap<>();
    }

    public void show(Activity activity, String zoneId, AdImpression impression) {
        // Uses get, not remove, so the entry stays in the map after this lookup.
        final FullScreenAdInfo ad = ads.get(zoneId);
        if (ad != null) {
            showingId = zoneId;
            ExecutorHelpers.executeUi(new CallbackAction(activity, ad, impression, this, 7));
        } else {
            // The exception carries this cache's ad type, so interstitial and rewarded misses can
            // be told apart.
            throw rethrow(new AdNotFoundException(ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, type, zoneId));
        }
    }

    /** The network filled the mediation request id with this ad of the zone. */
    public void putAdId(String requestId, String zoneId, String adId) {
        ads.put(requestId, new FullScreenAdInfo(zoneId, adId));
    }

    /** The ad being shown was closed; its entry goes. */
    public void clearCache() {
        if (showingId != null) ads.remove(showingId);
        showingId = null;
    }

    /**
     * Throws the given exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
