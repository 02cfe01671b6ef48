/*
 * Four fixed banner sizes in dp. The banner view scales them by screen density, and loadAd sends
 * the type's name.
 */
package ir.tapsell.sdk.bannerads;

/**
 * The banner sizes, in dp.
 */
public enum TapsellBannerType {
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_320x100(320, 100),
    BANNER_250x250(250, 250);

    public final int width;
    public final int height;

    TapsellBannerType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
