/*
 * Base for interstitial adapters: show accepts only an InterstitialWaterfallRequest and passes it
 * with the Activity and handler to showInterstitial. Loading by ad id reports through an
 * InterstitialImpression, and getType always returns INTERSTITIAL for the registry check.
 */
package app.mediation.adapter;

import android.app.Activity;

import app.mediation.ad.AdType;
import app.util.AppUtils;
import app.mediation.ImpressionTracker;
import mediator.AdNetworkRequestHandler;
import mediator.request.InterstitialWaterfallRequest;

import kotlin.Unit;

public abstract class InterstitialAdapter implements AdAdapter {

    public final AdType type = AdType.INTERSTITIAL;

    @Override
    public final void show(ImpressionTracker impression, Activity activity, AdNetworkRequestHandler handler) {
        // Remains null when the impression is not an interstitial request, which sends control to
        // the rejection branch.
        Unit shown = null;

        InterstitialWaterfallRequest interstitialImpression = impression instanceof InterstitialWaterfallRequest
                ? (InterstitialWaterfallRequest) impression
                : null;

        if (interstitialImpression != null) {
            showInterstitial(interstitialImpression, activity, handler);
            shown = Unit.INSTANCE;
        }

        // If rejectInvalidRequest returns, throw null raises a NullPointerException, so a wrong
        // impression type never returns normally.
        if (shown == null) {
            AppUtils.Companion.rejectInvalidRequest(this);
            throw null;
        }
    }

    public abstract void showInterstitial(InterstitialWaterfallRequest impression, Activity activity, AdNetworkRequestHandler adNetworkRequestHandler);

    public abstract void loadInterstitial(String adId, Activity activity, InterstitialImpression impression);

    @Override
    public final AdType getType() {
        return type;
    }
}
