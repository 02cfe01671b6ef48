package helpers;

import ir.tapsell.sdk.SdkDispatcher2;

/**
 * The ad network's device details for its requests: the user agent of every request, and the
 * developer key that asks for a token.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public Object userAgent = System.getProperty("http.agent");

    /** The developer key stored by initialization (TapseelPreferences "developer-key"). */
    public static String getTokenRequest() {
        return SdkDispatcher2.getInstance().getString2("developer-key");
    }
}
