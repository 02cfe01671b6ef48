package ir.tapsell.sdk.nativeads.views.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import ir.tapsell.sdk.NativeVideoDialog;
import ir.tapsell.sdk.advertiser.views.TapsellVideoView;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.suggestions.NativeVideoAdSuggestion;

/**
 * The in-feed player of a native video ad. It starts by itself when asked to, mutes and unmutes,
 * and opens the same ad full screen in the native video dialog.
 */
public final class TapsellNativeVideoPlayer extends TapsellVideoView {

    public TapsellNativeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setAutoPlay(boolean autoPlay) {
        if (autoPlay && !isPlaying()) start();
    }

    public void muteVideo() {
        setMuted(true);
    }

    public void unMuteVideo() {
        setMuted(false);
    }

    public boolean isMuted() {
        return muted;
    }

    public void pause() {
        pausePlayback();
    }

    /** Pauses here and plays the ad in the full-screen dialog (which needs an activity). */
    public void fullscreenVideo(Context context, BaseAdSuggestion suggestion) {
        if (!(context instanceof Activity) || !(suggestion instanceof NativeVideoAdSuggestion)) return;
        pause();
        new NativeVideoDialog((Activity) context, (NativeVideoAdSuggestion) suggestion).show();
    }
}
