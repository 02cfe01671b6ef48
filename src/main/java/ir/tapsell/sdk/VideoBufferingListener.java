/*
 * Copies each buffering percentage the MediaPlayer reports into the video view's bufferPercent,
 * overwriting the previous value, where other code can read how much of the stream has loaded.
 */
package ir.tapsell.sdk;

import android.media.MediaPlayer;

import ir.tapsell.sdk.advertiser.views.TapsellVideoView;

public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    public final TapsellVideoView videoView;

    public VideoBufferingListener(TapsellVideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnBufferingUpdateListener
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        videoView.bufferPercent = percent;
    }
}
