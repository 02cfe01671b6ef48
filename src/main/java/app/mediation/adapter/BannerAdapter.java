/*
 * Base for banner adapters: show accepts only a BannerWaterfallRequest and hands it to showBanner,
 * while loading into an AdContainer and destroying by ad id are left to subclasses. getType always
 * returns BANNER, which is the value AdapterRegistry compares against the registration key.
 */
package app.mediation.adapter;

import android.app.Activity;

import app.mediation.ad.AdType;
import app.mediation.container.AdContainer;
import app.util.AppUtils;
import app.mediation.ImpressionTracker;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import mediator.AdNetworkRequestHandler;
import mediator.request.BannerWaterfallRequest;

import kotlin.Unit;

public abstract class BannerAdapter implements AdAdapter {

    public final AdType type = AdType.BANNER;

    @Override
    public final void show(ImpressionTracker impression, Activity activity, AdNetworkRequestHandler handler) {
        // shown stays null unless the impression has the banner request type, and that null is
        // what marks the request as invalid.
        Unit shown = null;

        BannerWaterfallRequest bannerImpression = impression instanceof BannerWaterfallRequest
                ? (BannerWaterfallRequest) impression
                : null;

        if (bannerImpression != null) {
            showBanner(bannerImpression, activity, handler);
            shown = Unit.INSTANCE;
        }

        // rejectInvalidRequest receives this adapter; if it returns, throw null raises a
        // NullPointerException, so a mismatched impression never lets show return normally.
        if (shown == null) {
            AppUtils.Companion.rejectInvalidRequest(this);
            throw null;
        }
    }

    public abstract void showBanner(
            BannerWaterfallRequest impression,
            Activity activity,
            AdNetworkRequestHandler adNetworkRequestHandler);

    public abstract void loadBanner(
            String adId,
            AdContainer banner,
            Activity activity,
            BannerAdImpression impression);

    /**
     * Declared to throw AdNotFoundException, which callers must handle.
     */
    public abstract void destroyAd(String adId) throws AdNotFoundException;

    @Override
    public final AdType getType() {
        return type;
    }
}
