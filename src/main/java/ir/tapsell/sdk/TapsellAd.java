package ir.tapsell.sdk;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;

/**
 * A full-screen ad cached for a zone, with the time it was cached; showing it checks that time
 * against the suggestion's expiry.
 */
public final class TapsellAd extends TapsellAdModel {
    private Long cacheTime;
    private String zoneId;

    public Long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public BaseAdSuggestion getAd() {
        return getAdSuggestion();
    }
}
