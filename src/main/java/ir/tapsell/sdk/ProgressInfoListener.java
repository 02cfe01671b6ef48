/*
 * Handles MediaPlayer info events in one of two ways, chosen by the kind passed at construction.
 * Kind 0 treats the view as a dots progress bar and shows or hides it around buffering and the
 * first rendered frame. Any other kind treats the view as a TapsellVideoView and forwards the
 * event to that view's own info listener.
 */
package ir.tapsell.sdk;

import android.media.MediaPlayer;
import android.view.View;

public final class ProgressInfoListener implements MediaPlayer.OnInfoListener {
    public final int kind;
    public final View view;
    public ProgressInfoListener(View v, int kind) {
        this.kind = kind;
        this.view = v;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (kind) {
            case 0 -> {
                // The view must really be this type, otherwise the cast throws ClassCastException.
                final ir.tapsell.sdk.advertiser.views.DilatingDotsProgressBar progressBar = (ir.tapsell.sdk.advertiser.views.DilatingDotsProgressBar) view;
                if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                    progressBar.hideNow();
                }
                if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                    progressBar.showNow();
                }
                if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                    progressBar.hideNow();
                }
                // Returning false tells MediaPlayer that the event was not consumed.
                return false;
            }
            default -> {
                final ir.tapsell.sdk.advertiser.views.TapsellVideoView videoView_ = (ir.tapsell.sdk.advertiser.views.TapsellVideoView) view;
                if (null != videoView_.onInfoListener) {
                    videoView_.onInfoListener.onInfo(mp, what, extra);
                }
                // Returns true whether or not a listener was set, so the event always counts as
                // handled.
                return true;
            }
        }
    }
}
