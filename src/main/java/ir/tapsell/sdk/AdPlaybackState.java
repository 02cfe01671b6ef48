/*
 * Holds mutable playback flags for an ad; it always reports itself as valid and returns itself as
 * its payload.
 */
package ir.tapsell.sdk;

public final class AdPlaybackState extends BaseAdModel {
    public boolean hasPrepared;
    public boolean hasError;
    public boolean hasCompleted;
    public boolean isFullscreen;

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object getPayload() {
        return this;
    }
}
