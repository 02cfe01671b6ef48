package ir.tapsell.sdk.models;

/**
 * Who asks for the ad: the network's own SDK, or a mediation layer on top of it. Sent in the
 * sdk-platform header.
 */
public enum SdkPlatformEnum {
    TAPSELL,
    MEDIATION
}
