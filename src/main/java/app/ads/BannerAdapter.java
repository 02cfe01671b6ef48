/*
 * Banner adapter that keeps banner views and their host containers by zone id. showBanner maps the
 * requested size to a network banner type and posts one UI load task per zone id. If the size has
 * no mapping, it reports an error for each zone instead. loadBanner needs a view already stored
 * for the zone: it records the container, links the zone's two entries to the impression and posts
 * the attach to the UI thread. destroyAd removes the view and the container, while onAdClicked and
 * getStates work on the entry maps that loadBanner links.
 */
package app.ads;

import static java.util.Objects.requireNonNull;

import android.app.Activity;
import android.content.Context;

import app.mediation.adapter.AdCommand;
import app.mediation.adapter.BannerAdImpression;
import billboard.ViewClearAction;
import ir.dorravo.callbacks.ActionRunner;
import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.sdk.bannerads.TapsellBannerType;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import app.lambdas.MultiTaskLambda;
import app.mediation.container.AdContainer;
import app.mediation.ExecutorHelpers;
import mediator.AdNetworkRequestHandler;
import app.billboard.support.BillboardUtils;
import app.support.SdkHelpers;
import collections.MapUtils;
import mediator.request.BannerSize;
import mediator.request.BannerWaterfallRequest;

import java.util.LinkedHashMap;
import java.util.List;

public final class BannerAdapter extends app.mediation.adapter.BannerAdapter {
    /**
     * Banner views by zone id; loadBanner fails for a zone without an entry, and destroyAd removes
     * the entry.
     */
    public final LinkedHashMap<String, TapsellBannerView> bannerViews;
    /**
     * Containers the banners were placed in, by zone id; loadBanner sets them and destroyAd
     * removes them.
     */
    public final LinkedHashMap<String, AdContainer> bannerAds;
    /**
     * Raw-typed map of per-zone entries: onAdClicked updates a zone's entry with true, and
     * loadBanner links the same entry with VisibilityAction 0.
     */
    public final LinkedHashMap sizeTypes;
    /**
     * Raw-typed map of per-zone entries that getStates exposes; loadBanner links each one with
     * VisibilityAction 1.
     */
    public final LinkedHashMap loaders;

    public BannerAdapter(final Context context) {
        super();
        requireNonNull(context);
        this.bannerViews = new LinkedHashMap<>();
        this.bannerAds = new LinkedHashMap<>();
        this.sizeTypes = new LinkedHashMap<>();
        this.loaders = new LinkedHashMap<>();
    }

    @Override
    public void destroyAd(String zoneId) throws AdNotFoundException {
        // The view is removed before anything else, so a second destroy for the same zone finds
        // nothing and throws.
        final TapsellBannerView view = this.bannerViews.remove(zoneId);
        if (view != null) {
            ExecutorHelpers.executeUi(new MultiTaskLambda(view, 8));
        } else {
            // Throwing here skips the container removal below, so an unknown zone leaves bannerAds
            // as it was.
            throw new AdNotFoundException(ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, this.type, zoneId, AdCommand.DESTROY);
        }

        final AdContainer container = this.bannerAds.remove(zoneId);
        if (container != null) {
            ExecutorHelpers.executeUi(new ViewClearAction(container, 1));
        }
    }

    @Override
    public void showBanner(
            final BannerWaterfallRequest request,
            final Activity activity,
            final AdNetworkRequestHandler handler
    ) {
        // Unchecked cast: request.data must hold a list of zone id strings, or a
        // ClassCastException follows.
        final Iterable<String> zoneIds = (List<String>) request.data;
        final BannerSize size = request.size;

        final TapsellBannerType type;
        // Four sizes have a network banner type, for example BANNER_300_250 becomes
        // BANNER_300x250.
        switch (size) {
            case BANNER_320_50:
                type = TapsellBannerType.BANNER_320x50;
                break;

            case BANNER_300_250:
                type = TapsellBannerType.BANNER_300x250;
                break;

            case BANNER_320_100:
                type = TapsellBannerType.BANNER_320x100;
                break;

            case BANNER_250_250:
                type = TapsellBannerType.BANNER_250x250;
                break;

            // Any other size leaves type null, which sends every zone of the request to the error
            // branch below.
            default:
                type = null;
                break;
        }

        if (type != null) {
            for (String zoneId : zoneIds) {
                // One UI task per zone id, each given this adapter, the banner type, the request
                // and the handler.
                ExecutorHelpers.executeUi(new BannerLoadAction(activity, this, type, request, handler, zoneId));
            }
        } else {
            for (String zoneId : zoneIds) {
                // No load is attempted; each zone id gets its own error report with the same
                // message.
                handler.reportError(zoneId, "Banner size not supported.");
            }
        }
    }

    @Override
    public void loadBanner(
            String zoneId,
            AdContainer container,
            Activity activity,
            BannerAdImpression impression
    ) {
        // A zone with no stored view cannot be shown and goes to the AdNotFoundException branch.
        final TapsellBannerView view = this.bannerViews.get(zoneId);
        if (view != null) {
            // The container is stored before the UI task is posted, so a destroyAd after this call
            // finds and clears it.
            this.bannerAds.put(zoneId, container);

            // The zone's sizeTypes entry, the same one onAdClicked updates, is linked with
            // VisibilityAction 0 for this impression.
            BillboardUtils.collectWith(SdkHelpers.getOrCreateEntry(zoneId, sizeTypes),
                    new VisibilityAction(impression, 0)
            );

            // The zone's loaders entry, which getStates exposes, is linked with VisibilityAction 1
            // in the same way.
            BillboardUtils.collectWith(SdkHelpers.getOrCreateEntry(zoneId, loaders),
                    new VisibilityAction(impression, 1)
            );

            ExecutorHelpers.executeUi(new ActionRunner(this, view, container));
        } else {
            // rethrow lets the checked AdNotFoundException leave a method that does not declare
            // it.
            throw rethrow(new AdNotFoundException(ir.tapsell.mediation.adnetwork.AdNetwork.Name.Legacy, this.type, zoneId));
        }
    }

    /** The loaded-state entries by response id (loaders: a fill marks its entry, loadBanner's VisibilityAction 1 reads it). */
    @SuppressWarnings("unchecked")
    public final java.util.Map<String, pd.a_2> getStates() {
        // The cast returns the loaders map itself, not a copy, so it is the same map whose entries
        // loadBanner links.
        return (java.util.Map<String, pd.a_2>) loaders;
    }

    /** A click on the zone's banner: its click entry tells the impression (loadBanner's VisibilityAction 0). */
    public final void onAdClicked(String zoneId) {
        // Looks the entry up the same way loadBanner does, so both reach the zone's single
        // sizeTypes entry.
        SdkHelpers.getOrCreateEntry(zoneId, sizeTypes).update(Boolean.TRUE);
    }

    /**
     * Throws the given exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the given Throwable is thrown unchanged, checked
        // or not.
        throw (T) thrown;
    }
}
