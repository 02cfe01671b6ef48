package ir.tapsell.sdk.advertiser;

import android.widget.ImageView;

import ir.tapsell.sdk.AdCallback;
import ir.tapsell.sdk.R;
import ir.tapsell.sdk.TapsellPlayerView;
import ir.tapsell.sdk.advertiser.views.DonutProgress;

/**
 * The controls over a full-screen video ad: the mute button, the progress ring, and the end of
 * the video, which makes the ad complete. adCallback holds the activity for the trackers.
 */
public final class VideoAdController {
    public final ImageView muteButton;
    public final DonutProgress progress;
    public final AdCallback adCallback;
    public final TapsellPlayerView playerView;

    public VideoAdController(TapsellAdActivity activity, TapsellPlayerView playerView, ImageView muteButton, DonutProgress progress) {
        this.playerView = playerView;
        this.muteButton = muteButton;
        this.progress = progress;
        // kind 30: the payload is the ad activity
        this.adCallback = new AdCallback((Object) activity, 30);
        muteButton.setImageResource(R.drawable.ic_sound_on);
        muteButton.setOnClickListener(v -> {
            if (playerView.muted) playerView.unmute(); else playerView.mute();
        });
    }

    public void onProgress(long position, long duration) {
        progress.setProgress((int) (position * 100 / duration));
    }

    public void onVideoCompleted() {
        progress.setProgress(100);
        ((TapsellAdActivity) adCallback.payload).onAdCompleted();
    }
}
