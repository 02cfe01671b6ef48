/*
 * Interstitial adapter backed by an AdCache of type INTERSTITIAL. showInterstitial hands each
 * request id, the cache and the handler to a UI task. loadInterstitial shows the cached ad for an
 * id, and the cache throws AdNotFoundException when it holds none.
 */
package app.ads;

import static java.util.Objects.requireNonNull;

import android.app.Activity;
import android.content.Context;

import app.mediation.ad.AdType;
import app.mediation.adapter.InterstitialImpression;
import app.mediation.ExecutorHelpers;
import mediator.AdNetworkRequestHandler;
import app.inapp.tasks.InAppTaskLambda;
import mediator.request.InterstitialWaterfallRequest;

import java.util.List;

public final class InterstitialAdapter extends app.mediation.adapter.InterstitialAdapter {
    public final AdCache cache;

    public InterstitialAdapter(Context context) {
        super();
        requireNonNull(context);
        // The context is only null-checked here, not kept.
        this.cache = new AdCache(AdType.INTERSTITIAL);
    }

    @Override
    public void showInterstitial(
            final InterstitialWaterfallRequest request,
            final Activity activity,
            final AdNetworkRequestHandler handler
    ) {
        // One UI task per request id, all for the request's network zone and this adapter's cache.
        for (String zoneId : (List<String>) request.data) {
            // request.listener is cast to String and used as the ad id; every task of the request
            // gets the same value.
            final String adId = (String) request.listener;
            ExecutorHelpers.executeUi(new InAppTaskLambda(activity, adId, this.cache, handler, zoneId, 6));
        }
    }

    @Override
    public void loadInterstitial(
            String zoneId,
            Activity activity,
            InterstitialImpression impression
    ) {
        // The cache records this id as showing, so its clearCache later removes exactly this
        // entry.
        this.cache.show(activity, zoneId, impression);
    }
}
