/*
 * Platforms the SDK can report running under, plus Invalid and Unknown fallbacks.
 */
package app.mediation;

public enum SdkPlatform {
    Android,
    Unity,
    ReactNative,
    Flutter,
    Cordova,
    Invalid,
    Unknown;

    public static final SdkPlatformCompanion Companion = new SdkPlatformCompanion();
}
