/*
 * Network-level banner request that carries the ids to fill and the zone id, with the size copied
 * from the original BannerRequest.
 */
package mediator.request;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;

import java.util.List;

public final class BannerWaterfallRequest extends ImpressionTracker {

    /**
     * Taken straight from the BannerRequest's size field by requestAd.
     */
    public final BannerSize size;

    public BannerWaterfallRequest(List ids, String zoneId, BannerSize bannerSize) {
        super(ids, AdType.BANNER, zoneId);
        this.size = bannerSize;
    }
}
