package ir.tapsell.sdk.models;

/**
 * The kinds of ad a zone serves; each picks the repository that requests and caches it.
 */
public enum AdTypeEnum {
    DIRECT_AD,
    INTERSTITIAL_VIDEO,
    INTERSTITIAL_BANNER,
    REWARDED_VIDEO,
    NATIVE_BANNER,
    NATIVE_VIDEO
}
