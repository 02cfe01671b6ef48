/*
 * Base for native adapters: show accepts only a NativeWaterfallRequest and passes it to showNative
 * with the handler, dropping the Activity. Subclasses load into an SdkDispatcher2 container
 * reporting through a NativeImpression, and destroy by ad id. getType always returns NATIVE for
 * the registry check.
 */
package app.mediation.adapter;

import android.app.Activity;

import app.mediation.ad.AdType;
import app.util.AppUtils;
import app.mediation.ImpressionTracker;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.sdk.SdkDispatcher2;
import mediator.AdNetworkRequestHandler;
import mediator.request.NativeWaterfallRequest;

import kotlin.Unit;

public abstract class NativeAdapter implements AdAdapter {

    public final AdType type = AdType.NATIVE;

    @Override
    public final void show(ImpressionTracker impression, Activity activity, AdNetworkRequestHandler handler) {
        // Stays null unless the impression is a native request; null leads to rejection below.
        Unit shown = null;

        NativeWaterfallRequest nativeImpression = impression instanceof NativeWaterfallRequest
                ? (NativeWaterfallRequest) impression
                : null;

        if (nativeImpression != null) {
            showNative(nativeImpression, handler);
            shown = Unit.INSTANCE;
        }

        // If rejectInvalidRequest returns, throw null raises a NullPointerException, so show fails
        // for any non-native impression.
        if (shown == null) {
            AppUtils.Companion.rejectInvalidRequest(this);
            throw null;
        }
    }

    public abstract void showNative(NativeWaterfallRequest impression, AdNetworkRequestHandler adNetworkRequestHandler);

    public abstract void destroyAd(String adId) throws AdNotFoundException;

    public abstract void loadNative(String adId, SdkDispatcher2 container, Activity activity, NativeImpression impression);

    @Override
    public final AdType getType() {
        return type;
    }
}
