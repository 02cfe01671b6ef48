package ir.tapsell.sdk.models.platform;

/**
 * Keeps the developer's platform for the request headers. setPlatform takes the mediation's
 * platform name (Unity, ReactNative, ...); any other name leaves it unchanged (ANDROID at first).
 */
public final class PlatformHelper {
    private static PlatformHelper instance;
    private Platform platform = Platform.ANDROID;

    public static synchronized PlatformHelper getInstance() {
        if (instance == null) instance = new PlatformHelper();
        return instance;
    }

    public void setPlatform(String name) {
        for (Platform p : Platform.values()) {
            if (p.name().replace("_", "").equalsIgnoreCase(name)) {
                platform = p;
                return;
            }
        }
    }

    public Platform getPlatform() {
        return platform;
    }
}
