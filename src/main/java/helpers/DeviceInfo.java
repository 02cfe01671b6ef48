package helpers;

import app.dispatch.CacheConfig;

/**
 * The ad network's device details for its requests: the user agent of every request, and the
 * developer key that asks for a token.
 */
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public Object userAgent = System.getProperty("http.agent");

    /** The developer key the network was initialized with. */
    public static String getTokenRequest() {
        return CacheConfig.getSecretKey();
    }
}
