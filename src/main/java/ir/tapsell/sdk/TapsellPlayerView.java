package ir.tapsell.sdk;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.VideoAdController;

/**
 * The full-screen ad's video player. Its volume follows the ringer the first time the video is
 * ready and the mute button after that; the event listener hears each mute and unmute, and the
 * controller the progress and the end.
 */
public final class TapsellPlayerView extends BaseVideoPlayerView {
    public boolean volumeConfigured;
    public boolean muted;
    public AdEventListener eventListener;
    public VideoAdController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TapsellPlayerView(TapsellAdActivity activity) {
        super(activity);
        player = new ExoPlayer.Builder(activity).build();
        setPlayer(player);
        setUseController(false);
        player.addListener(new PlayerVolumeListener(this));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED && controller != null) controller.onVideoCompleted();
            }
        });
    }

    public void mute() {
        muted = true;
        if (player != null) player.setVolume(0f);
        if (eventListener != null) ((SdkDispatcher) eventListener).muteVideo();
    }

    public void unmute() {
        muted = false;
        if (player != null) player.setVolume(1f);
        if (eventListener != null) ((SdkDispatcher) eventListener).unmuteVideo();
    }

    /** Reports the position to the controller, again every half second while playing. */
    public void updateProgress() {
        if (player == null || controller == null) return;
        long duration = getDuration();
        if (duration > 0) controller.onProgress(getCurrentPosition(), duration);
        handler.removeCallbacksAndMessages(null);
        if (isVideoPlaying()) handler.postDelayed(this::updateProgress, 500);
    }
}
