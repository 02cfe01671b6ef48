package ir.tapsell.sdk.models.wrappers;

/**
 * The creative of a native video ad, played by NativeVideoDialog from its video URL.
 */
public final class NativeVideoCreativeWrapper extends CreativeWrapper {
    @Override
    public boolean isValid() {
        return getVideoUrl() != null;
    }
}
