package ir.tapsell.sdk.advertiser.views;

/**
 * Kept by a video view for the one that shows it (the native video dialog); the view tells it
 * nothing yet beyond being attached.
 */
public interface AdViewCallback {
}
