package billboard;

import android.app.Activity;
import android.widget.FrameLayout;

import app.dispatch.CacheConfig;
import app.mediation.ExecutorHelpers;
import app.mediation.adapter.InterstitialAdapter;
import app.mediation.adapter.InterstitialImpression;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.mediation.billboard.ad.load.AdRequest;
import mediator.AdNetworkRequestHandler;
import mediator.request.InterstitialWaterfallRequest;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The billboard network's interstitial adapter. showInterstitial loads an ad for each of the request's
 * ids and answers each id to the mediation's handler; loadInterstitial shows the ad filled for an id
 * full screen, with its impression, click, close and failure reported to the impression.
 */
public final class InterstitialAdAdapter extends InterstitialAdapter {
    public final AdController loader;
    public final CacheConfig listener;
    public final AdController destroyer;
    /** Billboard ad ids by the mediation id they filled. */
    public final LinkedHashMap pendingIds = new LinkedHashMap();

    public InterstitialAdAdapter(AdController loader, CacheConfig listener, AdController destroyer) {
        this.loader = loader;
        this.listener = listener;
        this.destroyer = destroyer;
    }

    @Override
    public final void showInterstitial(InterstitialWaterfallRequest request, Activity activity, AdNetworkRequestHandler handler) {
        AdRequest.Interstitial adRequest = new AdRequest.Interstitial((String) request.listener);
        loader.requestAds(adRequest, (List) request.data, new FillListener(pendingIds, handler));
    }

    @Override
    public final void loadInterstitial(String id, Activity activity, InterstitialImpression impression) {
        String adId = (String) pendingIds.remove(id);
        if (adId == null) {
            ExecutorHelpers.executeComputation(() -> {
                impression.onFailed("Internal Error: No ad was found with the provided id.");
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        FillListener.bind(adId, impression);
        ExecutorHelpers.executeUi(() -> {
            if (!loader.show(adId, activity, new FrameLayout(activity))) {
                throw new AdNotFoundException(AdNetwork.Name.Tapsell, type, id);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
