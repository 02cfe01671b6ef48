package billboard;

import android.app.Activity;
import android.widget.FrameLayout;

import app.dispatch.CacheConfig;
import app.mediation.ExecutorHelpers;
import app.mediation.adapter.RewardedAdapter;
import app.mediation.adapter.RewardedImpression;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.mediation.billboard.ad.load.AdRequest;
import mediator.AdNetworkRequestHandler;
import mediator.request.RewardedWaterfallRequest;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The billboard network's rewarded adapter. showRewarded loads an ad for each of the request's
 * ids and answers each id to the mediation's handler; loadRewarded shows the ad filled for an id
 * full screen, with its impression, click, reward, close and failure reported to the impression.
 */
public final class RewardedAdAdapter extends RewardedAdapter {
    public final AdController loader;
    public final CacheConfig listener;
    public final AdController destroyer;
    /** Billboard ad ids by the mediation id they filled. */
    public final LinkedHashMap pendingIds = new LinkedHashMap();

    public RewardedAdAdapter(AdController loader, CacheConfig listener, AdController destroyer) {
        this.loader = loader;
        this.listener = listener;
        this.destroyer = destroyer;
    }

    @Override
    public final void showRewarded(RewardedWaterfallRequest request, Activity activity, AdNetworkRequestHandler handler) {
        AdRequest.Rewarded adRequest = new AdRequest.Rewarded((String) request.listener);
        loader.requestAds(adRequest, (List) request.data, new FillListener(pendingIds, handler));
    }

    @Override
    public final void loadRewarded(String id, Activity activity, RewardedImpression impression) {
        String adId = (String) pendingIds.remove(id);
        if (adId == null) {
            ExecutorHelpers.executeComputation(new CallbackAction(2, impression));
            return;
        }
        FillListener.bind(adId, impression);
        ListenerRegistry registry = BillboardHoldersKt.getInstance(app.time.DurationFormatter.INSTANCE);
        registry.add((LinkedHashMap) registry.reportListeners, adId, new CallbackAction(1, impression));
        ExecutorHelpers.executeUi(() -> {
            if (!loader.show(adId, activity, new FrameLayout(activity))) {
                throw new AdNotFoundException(AdNetwork.Name.Tapsell, type, id);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
