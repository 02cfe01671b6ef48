/*
 * Base for rewarded adapters: show accepts only a RewardedWaterfallRequest and passes it with the
 * Activity and handler to showRewarded. Loading by ad id reports through a RewardedImpression, and
 * getType always returns REWARDED for the registry check.
 */
package app.mediation.adapter;

import android.app.Activity;

import app.mediation.ad.AdType;
import app.util.AppUtils;
import app.mediation.ImpressionTracker;
import mediator.AdNetworkRequestHandler;
import mediator.request.RewardedWaterfallRequest;

import kotlin.Unit;

public abstract class RewardedAdapter implements AdAdapter {

    public final AdType type = AdType.REWARDED;

    @Override
    public final void show(ImpressionTracker impression, Activity activity, AdNetworkRequestHandler handler) {
        RewardedWaterfallRequest rewardedImpression = impression instanceof RewardedWaterfallRequest
                ? (RewardedWaterfallRequest) impression
                : null;
        // Null here after the type test means the impression was not a rewarded request.
        Unit shown = null;
        if (rewardedImpression != null) {
            showRewarded(rewardedImpression, activity, handler);
            shown = Unit.INSTANCE;
        }
        // If rejectInvalidRequest returns, throw null raises a NullPointerException, so a
        // mismatched impression never returns normally.
        if (shown == null) {
            AppUtils.Companion.rejectInvalidRequest(this);
            throw null;
        }
    }

    public abstract void showRewarded(
            RewardedWaterfallRequest impression,
            Activity activity,
            AdNetworkRequestHandler adNetworkRequestHandler);

    public abstract void loadRewarded(String adId, Activity activity, RewardedImpression impression);

    @Override
    public final AdType getType() {
        return type;
    }
}
