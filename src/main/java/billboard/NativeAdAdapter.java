/*
 * Adapts native ads to a mediation interface. It keeps two maps keyed by ad id: loadedAds holds a
 * string per ad and nativeAds holds the NativeAd objects. showNative passes a request, the
 * waterfall's ad list and the handler to nativeLoader. loadNative looks up the stored string for
 * an id and hands the display work to the UI thread. destroyAd removes both entries and releases
 * them on the UI thread. Both loadNative and destroyAd throw AdNotFoundException for an id that
 * has no entry in loadedAds.
 */
package billboard;

import android.app.Activity;

import app.dispatch.MultiHolder;
import app.lambda.SwitchLambda;
import app.mediation.adapter.AdCommand;
import app.mediation.adapter.NativeAdapter;
import app.mediation.adapter.NativeImpression;
import app.inapp.tasks.InAppTaskLambda;
import app.webad.LazyInvoker;
import com.google.firebase.messaging.a0_2;
import app.mediation.ExecutorHelpers;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.mediation.billboard.ad.load.AdRequest;
import ir.tapsell.sdk.SdkDispatcher2;
import mediator.AdNetworkRequestHandler;
import mediator.request.NativeWaterfallRequest;
import nativead.NativeAd;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

public final class NativeAdAdapter extends NativeAdapter {
    public final AdController nativeLoader;
    public final LinkedHashMap loadedAds;
    public final a0_2 scheduler;
    public final AdController requester;
    public final LinkedHashMap nativeAds;

    public NativeAdAdapter(a0_2 scheduler, AdController requester, AdController nativeLoader) {
        super();
        this.nativeLoader = nativeLoader;
        this.loadedAds = new LinkedHashMap();
        this.scheduler = scheduler;
        this.requester = requester;
        this.nativeAds = new LinkedHashMap();
    }

    @Override
    public void destroyAd(String adId) throws AdNotFoundException {
        // The entry is removed rather than read, so a second destroy of the same id finds nothing
        // and throws.
        String remove = (String)this.loadedAds.remove(adId);
        // unit stays null only when the id was missing, which is the signal for the exception
        // below.
        Unit unit = null;
        if(remove != null) {
            // The cleanup for the removed string runs on the UI thread, because the ad's work is
            // posted there.
            ExecutorHelpers.executeUi(new SwitchLambda(this, 12, remove));
            // The NativeAd entry may be absent even when the string was present, so it is released
            // only if it exists.
            NativeAd native_ = (NativeAd)this.nativeAds.remove(adId);
            if(native_ != null) {
                ExecutorHelpers.executeUi(new LazyInvoker(native_, 18));
            }

            unit = Unit.INSTANCE;
        }

        if(unit == null) {
            // The exception names the DESTROY command, so the error shows which operation missed
            // the id.
            throw new AdNotFoundException(AdNetwork.Name.Tapsell, this.type, adId, AdCommand.DESTROY);
        }
    }

    @Override
    public void showNative(NativeWaterfallRequest nativeWaterfallRequest, AdNetworkRequestHandler adNetworkRequestHandler) {
        // The request's listener field is cast to String and used as the Native request's
        // argument, and its data field is taken as the list of ads.
        AdRequest.Native nativeRequest = new AdRequest.Native(((String)nativeWaterfallRequest.listener));
        List ads = (List)nativeWaterfallRequest.data;
        // The handler is wrapped together with this adapter, and that wrapper is what nativeLoader
        // receives as its callback.
        MultiHolder multiHolder = new MultiHolder(this, 2, adNetworkRequestHandler);
        this.nativeLoader.requestAds(nativeRequest, ads, multiHolder);
    }

    @Override
    public void loadNative(String adId, SdkDispatcher2 sdkDispatcher, Activity activity, NativeImpression nativeImpression) {
        try {
            Unit unit;
            // Unlike destroyAd this only reads the map, so the same id can be loaded again later.
            String remove = (String)this.loadedAds.get(adId);
            if(remove != null) {
                // Everything the task needs is captured here, because it runs later on the UI
                // thread.
                ExecutorHelpers.executeUi(new InAppTaskLambda(this, adId, remove, sdkDispatcher, nativeImpression, 2));
                unit = Unit.INSTANCE;
            }
            else {
                unit = null;
            }

            if(unit == null) {
                // This checked exception is not declared by loadNative, so it leaves the method
                // through rethrow below.
                throw new AdNotFoundException(AdNetwork.Name.Tapsell, this.type, adId);
            }
        }
        catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
