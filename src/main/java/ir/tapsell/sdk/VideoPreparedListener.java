/*
 * Finishes preparation of a MediaPlayer, with behaviour chosen by kind. Kind 0 marks a
 * NativeVideoDialog as ready and starts its playback. Any other kind updates a TapsellVideoView:
 * it records the prepared state, enables pausing and seeking, notifies the user listener, stores
 * the video size, applies any pending seek, and then starts playback or shows the controller.
 */
package ir.tapsell.sdk;

import android.media.MediaPlayer;
import android.view.KeyEvent;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public VideoPreparedListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (kind) {
            case 0 -> {
                NativeVideoDialog dialog = (NativeVideoDialog) target;
                // The ready flag is set before startPlayback runs, so that method already sees the
                // dialog as ready.
                dialog.ready = true;
                dialog.startPlayback();
            }
            default -> {
                ir.tapsell.sdk.advertiser.views.TapsellVideoView videoView = (ir.tapsell.sdk.advertiser.views.TapsellVideoView) target;
                videoView.currentState = 2;

                videoView.canPause = true;
                videoView.canSeekBack = true;
                videoView.canSeekForward = true;

                if (null != videoView.onPreparedListener) {
                    // The user listener runs before the video size is read and before the pending
                    // seek is applied.
                    videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
                }
                if (videoView.mediaController != null) {
                    videoView.mediaController.setEnabled(true);
                }
                videoView.videoWidth = mp.getVideoWidth();
                videoView.videoHeight = mp.getVideoHeight();

                int seekToPosition = videoView.seekWhenPrepared;
                // A pending position of 0 skips seeking; for example, a value of 5000 calls
                // seekTo(5000) before playback starts.
                if (seekToPosition != 0) {
                    videoView.seekTo(seekToPosition);
                }

                if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
                    // Fixes the surface buffer to the video's own dimensions.
                    videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
                    // Playback starts here only when the surface already matches the video size.
                    // If the sizes differ, this branch neither starts playback nor shows the
                    // controller.
                    if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                        if (videoView.targetState == 3) {
                            videoView.start();
                            if (videoView.mediaController != null) {
                                videoView.mediaController.show();
                            }
                        } else if (!videoView.isPlaying() && (seekToPosition != 0 || videoView.getCurrentPosition() > 0) && videoView.mediaController != null) {
                            videoView.mediaController.show(0);
                        }
                    }
                } else if (videoView.targetState == 3) {
                    videoView.start();
                }
            }
        }
    }
}
