/*
 * Reacts when a MediaPlayer finishes playing, in one of two ways chosen by kind. Kind 0 marks a
 * NativeVideoDialog as not ready and dismisses it. Any other kind sets the TapsellVideoView state
 * fields, hides its controller, and notifies its completion listener.
 */
package ir.tapsell.sdk;

import android.media.MediaPlayer;
import android.view.KeyEvent;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final KeyEvent.Callback target;
    public final int kind;
    public VideoCompletionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (kind) {
            case 0 -> {
                NativeVideoDialog dialog = (NativeVideoDialog) target;
                dialog.ready = false;
                dialog.dismiss();
            }
            default -> {
                VideoViewBase videoView = (ir.tapsell.sdk.advertiser.views.TapsellVideoView) target;
                // Both the current and the target state are set to 5, so nothing queued is resumed
                // after completion.
                videoView.currentState = 5;
                videoView.targetState = 5;
                if (videoView.mediaController != null) {
                    videoView.mediaController.hide();
                }
                if (null != videoView.onCompletionListener) {
                    // Passes the view's own mediaPlayer field to the listener rather than the mp
                    // argument it received.
                    videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
                }
            }
        }
    }
}
