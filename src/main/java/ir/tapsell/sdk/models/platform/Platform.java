package ir.tapsell.sdk.models.platform;

/**
 * The developer's platform, sent in the dev-platform header.
 */
public enum Platform {
    ANDROID,
    UNITY,
    REACT_NATIVE,
    FLUTTER,
    CORDOVA
}
