package ir.tapsell.sdk.models.tapsellModel;

/**
 * A native video ad with the player's state: which buttons show, whether it starts by itself,
 * and whether it is muted, paused or started.
 */
public final class TapsellNativeVideoAdModel extends TapsellAdModel {
    private boolean fullScreenBtnEnabled = true;
    private boolean muteVideoBtnEnabled = true;
    private boolean autoStartVideo = true;
    private boolean muteVideo;
    private boolean paused;
    private boolean videoStarted;

    public boolean isFullScreenBtnEnabled() {
        return fullScreenBtnEnabled;
    }

    public boolean isMuteVideoBtnEnabled() {
        return muteVideoBtnEnabled;
    }

    public boolean isAutoStartVideo() {
        return autoStartVideo;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isVideoStarted() {
        return videoStarted;
    }

    public void setVideoStarted(boolean videoStarted) {
        this.videoStarted = videoStarted;
    }
}
