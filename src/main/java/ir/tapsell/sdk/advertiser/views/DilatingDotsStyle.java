package ir.tapsell.sdk.advertiser.views;

/**
 * Looks of the loading dots: the radius of a dot in pixels.
 */
public final class DilatingDotsStyle {
    public final Float radius;

    public DilatingDotsStyle(Float radius) {
        this.radius = radius;
    }
}
