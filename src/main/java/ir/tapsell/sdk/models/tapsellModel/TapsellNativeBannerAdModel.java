package ir.tapsell.sdk.models.tapsellModel;

/**
 * A cached native banner ad.
 */
public final class TapsellNativeBannerAdModel extends TapsellAdModel {
}
