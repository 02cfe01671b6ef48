/*
 * Plays one video URI with a MediaPlayer on this surface, tracking progress through the inherited
 * currentState and targetState. openVideo needs both a URI and a surface holder. It drops any old
 * player, wires in the internal listeners, prepares asynchronously and marks the state as
 * preparing. start, pausePlayback and seekTo act at once when the player is in a playback state.
 * Otherwise they only record the wish in targetState or seekWhenPrepared for later. The owner's
 * own listeners are kept in separate fields and are never handed to the MediaPlayer here.
 */
package ir.tapsell.sdk.advertiser.views;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import ir.tapsell.sdk.SdkBaseComponent;
import ir.tapsell.sdk.VideoViewBase;

/**
 * Plays one video URI on a surface with a MediaPlayer, like the platform's VideoView: the player
 * is opened once the surface exists, started when prepared if start was asked for, and released
 * with the surface. The internal listeners (set by the view's owner) keep the state; the others
 * are the owner's own.
 */
public class TapsellVideoView extends VideoViewBase {
    /**
     * While this is null, openVideo does nothing, so the URI alone cannot open a player.
     */
    public SurfaceHolder surfaceHolder;
    public Uri uri;
    public MediaPlayer.OnVideoSizeChangedListener sizeChangedListener;
    public MediaPlayer.OnPreparedListener internalPreparedListener;
    public MediaPlayer.OnCompletionListener internalCompletionListener;
    public MediaPlayer.OnInfoListener internalInfoListener;
    public MediaPlayer.OnErrorListener internalErrorListener;
    public MediaPlayer.OnBufferingUpdateListener bufferingListener;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnInfoListener onInfoListener;
    public AdViewCallback videoViewCallback;
    public int videoWidth;
    public int videoHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * A position in milliseconds, held until the player can seek. 0 means there is no pending
     * seek.
     */
    public int seekWhenPrepared;
    public int bufferPercent;
    public boolean isPrepared;
    public boolean isPlaying;
    public boolean canPause;
    public boolean canSeekBack;
    public boolean canSeekForward;
    /**
     * Applied both when a player opens and through setMuted, so it survives a player being
     * replaced.
     */
    public boolean muted;

    public TapsellVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI drops any seek still pending for the previous one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * These setters only store the owner's listeners. The MediaPlayer gets the internal listeners,
     * which are set separately.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setMuteListener(AdViewCallback callback) {
        videoViewCallback = callback;
    }

    /** Opens the player once both the URI and the surface are there. */
    public void openVideo() {
        if (uri == null || surfaceHolder == null) return;
        // Passes false so a start asked for before the player existed still stands as the target.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            // All listeners are attached before prepareAsync, so no callback from preparing is
            // missed.
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            bufferPercent = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setScreenOnWhilePlaying(true);
            // A new player starts at full volume, so mute has to be applied again here.
            if (muted) mediaPlayer.setVolume(0f, 0f);
            // Returns at once; the prepared listener reports when playback can begin. Until then,
            // the state stays at 1.
            mediaPlayer.prepareAsync();
            currentState = 1;
        } catch (Exception e) {
            SdkBaseComponent.logErrorTagged("BaseVideoView", "Unable to open content: " + uri + " " + e);
            currentState = -1;
            targetState = -1;
            // mediaPlayer is whatever the failed step left: null if construction threw, since
            // release had already cleared it.
            if (internalErrorListener != null) internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // Resetting before releasing stops playback first. The state then drops to idle, but
            // targetState is cleared only when asked.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) targetState = 0;
        }
    }

    private boolean isInPlaybackState() {
        // Only states 2 to 5 (prepared, playing, paused, completed) let the player be started,
        // paused, queried or sought.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            isPlaying = true;
        }
        // Set even when the player is not ready, so the prepared handling can start playback
        // later.
        targetState = 3;
    }

    public void pausePlayback() {
        // Pauses only when the player is really playing. In every case the target becomes paused.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
            isPlaying = false;
        }
        targetState = 4;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // An immediate seek clears any pending one; otherwise the latest requested position
            // replaces it.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // Returns -1 until prepared, so callers must not divide by it before then.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        // Volume is 0 or 1 on both channels. With no player, the flag is kept for openVideo to
        // apply.
        if (mediaPlayer != null) mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
    }

    public void refreshView() {
        requestLayout();
        invalidate();
    }
}
