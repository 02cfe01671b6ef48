/*
 * Entry request for a banner ad. It fixes the type to BANNER and keeps the requested size for the
 * network request.
 */
package mediator.request;

import app.mediation.ad.AdType;
import app.mediation.ImpressionTracker;

public final class BannerRequest extends ImpressionTracker {

    /**
     * Passed on to the BannerWaterfallRequest that requestAd builds.
     */
    public final BannerSize size;

    public BannerRequest(String zoneId, BannerSize bannerSize) {
        super(AdType.BANNER, zoneId);
        this.size = bannerSize;
    }
}
