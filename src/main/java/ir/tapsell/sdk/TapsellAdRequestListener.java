package ir.tapsell.sdk;

/**
 * Answer to an ad request: the id of the ad now ready for the zone, or why there is none.
 */
public abstract class TapsellAdRequestListener {
    public void onAdAvailable(String adId) {
    }

    public void onError(String message) {
    }
}
