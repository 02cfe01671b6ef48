/*
 * Ties the video view's player to the life of its drawing surface. Creation stores the holder and
 * opens the video, and a size change may start playback. Destruction drops the holder, hides the
 * controller and releases the player.
 */
package ir.tapsell.sdk;

import android.view.SurfaceHolder;
import android.widget.MediaController;

import ir.tapsell.sdk.advertiser.views.TapsellVideoView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {

    public final TapsellVideoView videoView;

    public VideoSurfaceCallback(TapsellVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.videoView.surfaceWidth = width;
        this.videoView.surfaceHeight = height;

        // Target state 3 means playback was requested
        boolean isValidState = (this.videoView.targetState == 3);
        // Playback starts here only when the surface size equals the video size. For example, a
        // 1280×720 video on a 1280×720 surface starts, but a 0×0 video size on that surface does
        // not.
        boolean hasValidSize = (this.videoView.videoWidth == width && this.videoView.videoHeight == height);

        if ((this.videoView.mediaPlayer != null) && isValidState && hasValidSize) {
            // A pending seek position is applied before starting; 0 is treated as no seek.
            int seekPosition = this.videoView.seekWhenPrepared;
            if (seekPosition != 0) {
                this.videoView.seekTo(seekPosition);
            }
            this.videoView.start();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.videoView.surfaceHolder = surfaceHolder;
        this.videoView.openVideo();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.videoView.surfaceHolder = null;
        MediaController mediaController = this.videoView.mediaController;
        if (mediaController != null) {
            mediaController.hide();
        }
        this.videoView.release(true);
    }
}
