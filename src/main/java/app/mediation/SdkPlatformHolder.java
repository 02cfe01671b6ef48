/*
 * Global mutable platform value, which stays Unknown until some code assigns it.
 */
package app.mediation;

public abstract class SdkPlatformHolder {
    public static SdkPlatform platform = SdkPlatform.Unknown;
}
