package app.mediation;

/** The companion object of SdkPlatform; it declares no members. */
public final class SdkPlatformCompanion {
}
