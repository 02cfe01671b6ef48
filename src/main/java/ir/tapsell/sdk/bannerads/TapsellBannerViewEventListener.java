package ir.tapsell.sdk.bannerads;

/**
 * What happens to a banner: filled, no ad, no network, an error, a click, or hidden.
 */
public interface TapsellBannerViewEventListener {
    void onNoNetwork();

    void onNoAdAvailable();

    void onAdClicked();

    void onError(String message);

    void onRequestFilled();

    void onHideBannerView();
}
