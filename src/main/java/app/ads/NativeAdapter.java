package app.ads;

import static java.util.Objects.requireNonNull;

import android.app.Activity;
import android.content.Context;

import app.mediation.ad.AdType;
import app.mediation.adapter.NativeImpression;
import billboard.UnityService;
import app.inapp.NotificationParams;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.sdk.SdkDispatcher2;
import app.mediation.CallbackAction;
import app.mediation.ExecutorHelpers;
import mediator.AdNetworkRequestHandler;
import mediator.request.NativeWaterfallRequest;

import java.util.LinkedHashMap;
import java.util.List;

public final class NativeAdapter extends app.mediation.adapter.NativeAdapter {
    /**
     * Keyed by the mediation's request id; loadNative only finds ids that have an entry here.
     */
    public final LinkedHashMap<String, NativeAdInfo> ads;
    public final NotificationParams provider;
    public final UnityService host;
    public final Context context;

    public NativeAdapter(
            NotificationParams provider,
            UnityService host,
            Context context
    ) {
        super();
        this.provider = requireNonNull(provider);
        this.host = requireNonNull(host);
        this.context = requireNonNull(context);
        this.ads = new LinkedHashMap<>();
    }

    /** The network filled the mediation request id with this native ad of the zone. */
    public void putAdId(String requestId, String zoneId, String adId) {
        ads.put(requestId, new NativeAdInfo(zoneId, adId));
    }

    @Override
    public void destroyAd(String zoneId) {
        // Only dispatches an event for the zone; entries in ads are left untouched.
        host.p("OnLegacyNativeAdDestroy", zoneId);
    }

    @Override
    public void showNative(final NativeWaterfallRequest request, final AdNetworkRequestHandler handler) {
        // One UI task per request id; tasks run independently, so one request failing does not stop the
        // others.
        for (String zoneId : (List<String>) request.data) {
            ExecutorHelpers.executeUi(new CallbackAction(this, zoneId, request, handler, 3));
        }
    }

    @Override
    public void loadNative(
            String zoneId,
            SdkDispatcher2 sdkDispatcher,
            Activity activity,
            NativeImpression impression
    ) {
        // The lookup happens on the calling thread; only the callback is posted to the UI thread.
        final NativeAdInfo ad = this.ads.get(zoneId);
        if (ad != null) {
            ExecutorHelpers.executeUi(new CallbackAction(this, ad, zoneId, impression, 4));
        } else {
            // loadNative declares no checked exceptions, so the exception goes through rethrow.
            throw rethrow(new AdNotFoundException(ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, AdType.NATIVE, zoneId));
        }
    }

    /**
     * Throws the given exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
