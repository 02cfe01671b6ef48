package mediator;

import android.app.Activity;

import app.device.Duration;
import app.mediation.ExecutorHelpers;
import app.mediation.ImpressionTracker;
import app.mediation.ad.AdType;
import app.time.DurationFormatter;
import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig;
import mediator.request.AdRequestManager;
import mediator.request.NativeWaterfallRequest;
import request.RequestCallback;

import java.util.List;

import kotlin.Unit;

/**
 * One ad network's part in a request's waterfall: the adapter answers each request id here with a
 * fill (reportResult) or a failure (reportError); a network that cannot take the request is
 * answered at once (handleId); and the network's timeout fails the ids it has not answered.
 * A failure moves the request on to the next network; a fill, or a waterfall with no network
 * left, ends the request, and its result goes to the reports and back to the engine.
 */
public final class AdNetworkRequestHandler implements RequestCallback {
    public final AdRequestManager manager;
    public final AdNetworkRequestConfig config;
    public final AdNetworkAdConfig adConfig;
    public final ImpressionTracker request;
    public final Activity activity;
    public final List<String> ids;
    public final Duration timeout;
    /** The ids the network's timeout failed (MultiTaskLambda 22 adds each one it reports). */
    public final java.util.ArrayList<String> a_4 = new java.util.ArrayList<>();
    /** When this network was asked for the ids (the timeout is counted from here). */
    private final long createdAt = DurationFormatter.now().toMillis();

    public AdNetworkRequestHandler(AdRequestManager manager, AdNetworkRequestConfig config, AdNetworkAdConfig adConfig,
            ImpressionTracker request, Activity activity, List<String> ids, Duration timeout) {
        this.manager = manager;
        this.config = config;
        this.adConfig = adConfig;
        this.request = request;
        this.activity = activity;
        this.ids = ids;
        this.timeout = timeout;
        ExecutorHelpers.executeComputationFor(timeout, () -> {
            for (String id : ids) reportError(id, "Timeout");
            return Unit.INSTANCE;
        });
    }

    private WaterfallManager waterfalls() {
        return manager.state.parent;
    }

    /** The state of this network in the request's waterfall, or null when the id is unknown. */
    private AdNetworkState networkState(String id) {
        WaterfallRequest2 progress = (WaterfallRequest2) waterfalls().requestStates.get(id);
        return progress == null ? null : progress.findState(config.adNetwork);
    }

    private static Duration since(WaterfallState state) {
        long start = state instanceof PendingState ? ((PendingState) state).startTime.toMillis() : 0L;
        return DurationFormatter.fromMillis(DurationFormatter.now().toMillis() - start);
    }

    /** The adapter filled the request id. */
    public final synchronized void reportResult(String id) {
        AdNetworkState network = networkState(id);
        if (network == null) return;
        WaterfallRequest2 progress = (WaterfallRequest2) waterfalls().requestStates.get(id);
        boolean late = !(network.state instanceof PendingState) || progress.finished;
        Duration latency = network.state instanceof PendingState ? since(network.state)
                : DurationFormatter.fromMillis(DurationFormatter.now().toMillis() - createdAt);
        network.state = late ? new LateFilledState(latency) : new FilledState(latency);
        RequestStaticInfo info = (RequestStaticInfo) waterfalls().requestsById.get(id);
        AdFillInfo fill = new AdFillInfo(id, info.zoneId, info.waterfallId, info.adType, config.adNetwork, null,
                latency, info.connectionType, adConfig.getOptions());
        if (late) {
            waterfalls().lateFilledEvents.emit(fill);
            return;
        }
        progress.finished = true;
        waterfalls().infoById.put(id, fill);
        waterfalls().latestDuration = latency;
        waterfalls().fillEvents.emit(fill);
        finish(id, info, progress);
    }

    /** The adapter failed the request id with this message. */
    public final synchronized void reportError(String id, String message) {
        AdNetworkState network = networkState(id);
        if (network == null || !(network.state instanceof PendingState)) return;
        network.state = new FailedState(message, since(network.state));
        WaterfallRequest2 progress = (WaterfallRequest2) waterfalls().requestStates.get(id);
        if (progress.finished) return;
        if (progress.isCompleted()) {
            progress.finished = true;
            RequestStaticInfo info = (RequestStaticInfo) waterfalls().requestsById.get(id);
            finish(id, info, progress);
            TokenHolder token = (TokenHolder) manager.pendingRequests.remove(id);
            if (token != null) {
                ExecutorHelpers.executeComputation(new RequestResultReporter(token, "No fill from any ad network of the waterfall.", 0));
            }
        } else {
            // The next ad network of the waterfall takes the request.
            manager.requestAd(request, activity);
        }
    }

    /** The network could not take the request (it is not available); the state names why. */
    public final void handleId(String id, String message) {
        reportError(id, message);
    }

    /** The older network filled the request id with a full-screen ad; its adapter keeps the ad. */
    @Override
    public final void onFilled(String requestId, String zoneId, String adId) {
        reportResult(requestId);
    }

    /** The older network filled the request id with a native ad; its adapter keeps the ad. */
    @Override
    public final void onFilled(String requestId, String adId, NativeWaterfallRequest request) {
        reportResult(requestId);
    }

    /** The older network loaded a banner view for the request id: its adapter keeps the view and marks it loaded (CallbackAction 5). */
    @Override
    public final void onFilled(String requestId, Object adapter, Object view) {
        new app.mediation.CallbackAction(this, requestId, (app.ads.BannerAdapter) adapter,
                (ir.tapsell.sdk.bannerads.TapsellBannerView) view).invoke();
    }

    @Override
    public final void onNoAdAvailable(String requestId, String error) {
        reportError(requestId, error);
    }

    private void finish(String id, RequestStaticInfo info, WaterfallRequest2 progress) {
        waterfalls().requestEvents.emit(waterfalls().createResult(id, info, progress));
    }
}
