/*
 * Hands out filled ads for display and the adapters that show them. showAd accepts each ad id
 * once: it looks the id up in the map held in the store's second slot. On a hit it records the id
 * in shownAdIds and returns the fill info. A repeated id is reported to the listener and an
 * unknown id is logged, and both return null. createAd returns the adapter only when the state
 * manager reports AvailableState for the network and type. Otherwise it throws an internal error
 * exception without declaring it.
 */
package mediator;

import android.util.Log;

import app.device2.ConnectionType;
import app.dispatch.MultiHolder;
import app.mediation.adapter.AdAdapter;
import app.mediation.ad.AdListener;
import app.mediation.ad.AdType;
import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.report.ReportStore;
import requests.AdRequestFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AdShowController {
    public final MultiHolder adStateStore;
    public final AdNetworkStateManager mediatorState;
    public final ReportStore reporter;
    /**
     * Ids already shown. It only grows, and contains is linear in its size.
     */
    public final ArrayList shownAdIds;

    public AdShowController(MultiHolder adStateStore, AdNetworkStateManager mediatorState, AdRequestFactory adRequestFactory, ReportStore reporter) {
        this.adStateStore = adStateStore;
        this.mediatorState = mediatorState;
        this.reporter = reporter;
        this.shownAdIds = new ArrayList();
    }

    public final AdFillInfo showAd(String adId, AdListener listener) {
        // Checked before the map lookup, so a shown id is rejected even if its fill info is still
        // in the map.
        if (this.shownAdIds.contains(adId)) {
            listener.onError("The ad has already been shown.");
        } else {
            MultiHolder holder = this.adStateStore;
            LinkedHashMap map = (LinkedHashMap) holder.second;
            AdFillInfo info = (AdFillInfo) map.get(adId);
            if (info != null) {
                // Recorded only on a successful lookup, so an invalid id is not marked as shown.
                this.shownAdIds.add(adId);
                return info;
            }
            Log.e("Tapsell", "Show ad was invoked with an invalid ad id.");
        }
        return null;
    }

    public final AdAdapter createAd(AdNetwork.Name adNetwork, AdType adType) {
        ConnectionType result = this.mediatorState.getInitResult(adNetwork, adType);
        if (result instanceof AvailableState) {
            return ((AvailableState) result).adapter;
        }
        // sneakyThrow's declared return type lets this be written as a throw statement, so the
        // compiler sees the method end here.
        throw sneakyThrow(new TapsellException("Internal Error occurred in Tapsell trying to show an ad with type: " + adType));
    }

    // Throws the given exception without declaring it on the calling method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the given exception propagates with
        // its own type.
        throw (T) thrown;
    }
}
