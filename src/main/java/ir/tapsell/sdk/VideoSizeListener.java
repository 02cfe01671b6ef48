/*
 * Keeps a TapsellVideoView's stored video size and surface size in step with the MediaPlayer
 * whenever the video dimensions change.
 */
package ir.tapsell.sdk;

import android.media.MediaPlayer;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final ir.tapsell.sdk.advertiser.views.TapsellVideoView videoView;

    public VideoSizeListener(ir.tapsell.sdk.advertiser.views.TapsellVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is read back from the player, and the width and height arguments are ignored.
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        // When either dimension is 0, the new size is stored but the surface and layout are left
        // unchanged.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
            videoView.requestLayout();
        }
    }
}
