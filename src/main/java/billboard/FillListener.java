package billboard;

import app.mediation.ImpressionTracker;
import app.mediation.adapter.AdImpression;
import mediator.AdNetworkRequestHandler;

import java.util.LinkedHashMap;

/**
 * Answers the mediation for one request of the full-screen adapters: a filled id keeps its
 * billboard ad id for the show and is reported filled, an id left without an ad is reported
 * failed. bind registers a shown ad's impression, click, close and failure on its impression.
 */
public final class FillListener implements StringPairListener {
    public final LinkedHashMap pendingIds;
    public final AdNetworkRequestHandler handler;

    public FillListener(LinkedHashMap pendingIds, AdNetworkRequestHandler handler) {
        this.pendingIds = pendingIds;
        this.handler = handler;
    }

    @Override
    public final void onAdEvent(String requestId, String adId) {
        pendingIds.put(requestId, adId);
        handler.reportResult(requestId);
    }

    @Override
    public final void onAdError(String requestId, String message) {
        handler.reportError(requestId, message);
    }

    public static void bind(String adId, AdImpression impression) {
        ServiceLocator.provideLogger();
        ListenerRegistry registry = BillboardHoldersKt.getInstance(app.time.DurationFormatter.INSTANCE);
        registry.add((LinkedHashMap) registry.impressionListeners, adId, new AdStateAction(1, (ImpressionTracker) impression));
        registry.add((LinkedHashMap) registry.clickListeners, adId, new EventForwarder(0, (ImpressionTracker) impression));
        registry.add((LinkedHashMap) registry.stateListeners, adId, new EventForwarder(1, (ImpressionTracker) impression));
        registry.add((LinkedHashMap) registry.closeListeners, adId, new PlayerCallbackAction(impression, 1));
    }
}
