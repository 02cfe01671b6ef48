/*
 * Adapts one ad network's banner ads to the mediation BannerAdapter contract. showBanner hands a
 * waterfall request and a callback to the loader controller. pendingIds maps a loading id to an ad
 * id: loadBanner only reads that entry, while destroyAd removes it. activeBanners holds banner
 * containers under the same loading id. loadBanner and destroyAd queue their view work on the UI
 * thread through ExecutorHelpers.executeUi, and both throw AdNotFoundException for an unknown
 * loading id.
 */
package billboard;

import android.app.Activity;

import ir.tapsell.mediation.adnetwork.adapter.AdNotFoundException;
import ir.tapsell.mediation.billboard.ad.load.AdRequest;

import java.util.LinkedHashMap;
import java.util.List;

import app.mediation.adapter.AdCommand;
import app.mediation.adapter.BannerAdImpression;
import app.mediation.adapter.BannerAdapter;
import app.dispatch.AdLoadListener;
import app.dispatch.CacheConfig;
import app.mediation.container.AdContainer;
import kotlin.Unit;
import app.lambda.SwitchLambda;
import mediator.AdNetworkRequestHandler;
import mediator.request.BannerWaterfallRequest;
import app.inapp.tasks.InAppTaskLambda;
import app.mediation.ExecutorHelpers;

public final class BannerAdAdapter extends BannerAdapter {
	public final AdController loader;
	public final CacheConfig listener;
	public final AdController destroyer;
	/**
	 * Keyed by loading id, each value being the ad id passed to the UI-thread tasks; LinkedHashMap
	 * keeps insertion order.
	 */
	public final LinkedHashMap pendingIds;
	public final LinkedHashMap activeBanners;

	public BannerAdAdapter(AdController loader,
						   CacheConfig listener,
						   AdController destroyer) {
		// Calling getClass() makes a null loader or destroyer fail here with NullPointerException;
		// listener is not checked.
		loader.getClass();
		destroyer.getClass();

		this.loader = loader;
		this.listener = listener;
		this.destroyer = destroyer;
		this.pendingIds = new LinkedHashMap();
		this.activeBanners = new LinkedHashMap();
	}

	@Override
	public final void destroyAd(String loadingId) throws AdNotFoundException {
		// Removing before anything else means a second destroyAd for the same id finds nothing and
		// throws.
		String adId = (String) pendingIds.remove(loadingId);
		// unit only records whether an ad id was found; null leads to the exception below.
		Unit unit;
		if (adId != null) {
			ExecutorHelpers.executeUi(new SwitchLambda(this, 5, adId));
			unit = Unit.INSTANCE;
		} else {
			unit = null;
		}
		if (unit == null) {
			throw new AdNotFoundException(
					ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell,
					type,
					loadingId,
					AdCommand.DESTROY);
		}
		// Reached only when the id was pending; a missing container is skipped, since the destroy
		// task is already queued.
		AdContainer banner = (AdContainer) activeBanners.remove(loadingId);
		if (banner != null) {
			ExecutorHelpers.executeUi(new ViewClearAction(banner, 0));
		}
	}

	@Override
	public final void showBanner(BannerWaterfallRequest request,
						   Activity activity,
						   AdNetworkRequestHandler handler) {
		// request.listener must be a String and request.data a List, or these casts throw
		// ClassCastException.
		AdRequest.Banner adRequest = new AdRequest.Banner(
				(String) request.listener,
				request.size);
		List waterfall = (List) request.data;
		AdLoadListener callback = new AdLoadListener(this, 3, handler);

		loader.requestAds(adRequest, waterfall, callback);
	}

	@Override
	public final void loadBanner(String pendingAdId,
						   AdContainer container,
						   Activity activity,
						   BannerAdImpression impression) {
		try {
			// Uses get, not remove, so the entry stays and destroyAd can still find it later.
			String adId = (String) pendingIds.get(pendingAdId);
			Unit unit;
			if (adId != null) {
				ExecutorHelpers.executeUi(
						new InAppTaskLambda(this, adId, container, impression, pendingAdId, 1));
				unit = Unit.INSTANCE;
			} else {
				unit = null;
			}
			if (unit == null) {
				throw new AdNotFoundException(
						ir.tapsell.mediation.adnetwork.AdNetwork.Name.Tapsell,
						type,
						pendingAdId);
			}
		} catch (Throwable thrown) {
			// Rethrows whatever was caught, including the checked AdNotFoundException, with its
			// original type and without declaring it.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
