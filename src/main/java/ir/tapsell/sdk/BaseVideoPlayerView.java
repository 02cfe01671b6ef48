/*
 * Wraps a media3 PlayerView around a publicly assigned ExoPlayer and OkHttpClient. Callers set the
 * player field first and then pass a URI or path, which loads the media and starts playback as
 * soon as it is ready. The position and duration getters read straight from the player and fall
 * back to fixed values once it is gone. Detaching the view from its window tears down the player,
 * the HTTP connection pool and audio focus.
 */
package ir.tapsell.sdk;

import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;

import okhttp3.OkHttpClient;

public abstract class BaseVideoPlayerView extends androidx.media3.ui.PlayerView {

    public Uri videoUri;
    public ExoPlayer player;
    public OkHttpClient httpClient;

    @Override
    public Player getPlayer() {
        return super.getPlayer();
    }

    public BaseVideoPlayerView(TapsellAdActivity context) {
        super(context);
    }

    public void setVideoURI(Uri uri) {
        this.videoUri = uri;
        // Media is loaded only when a player is already assigned; with a null player the URI is
        // just stored. A null URI leaves the current media untouched.
        if (videoUri != null && player != null) {
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setPlayWhenReady(true);
        }
        requestLayout();
        invalidate();
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public long getDuration() {
        // Returns -1 when no player is attached, for example after detach has nulled it.
        return player != null ? player.getDuration() : -1;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public final boolean isVideoPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release, nulling, connection eviction and audio-focus abandonment run in this order
        // inside one try block. An exception from release skips the later steps and leaves the
        // field non-null. The exception is logged and not rethrown.
        if (player != null) {
            try {
                player.release();
                player = null;
                if (httpClient != null) {
                    httpClient.connectionPool().evictAll();
                }
                AudioManager audioManager = (AudioManager) getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(null);
                }
            } catch (Exception e) {
                Log.e("BasePlayerView", "Error releasing ExoPlayer", e);
            }
        }
    }
}
