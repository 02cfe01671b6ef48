/*
 * Relays media3 player events to a PlayerHolder. It turns play-when-ready flags and playback
 * states into PlayerState values and stores them in holder.state. It then notifies the matching
 * listener lists in holder.callbacks and calls PlayerHolder.updateProgress so progress tracking
 * follows the state. On READY it also schedules position triggers at one quarter, one half and
 * three quarters of the duration. On ENDED it runs the completion listeners and releases the
 * player.
 */
package billboard;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import ir.tapsell.mediation.core.internal.TapsellException;
import app.time.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayerEventListener implements Player.Listener {
    public final PlayerHolder holder;

    public PlayerEventListener(PlayerHolder holder) {
        super();
        this.holder = holder;
    }

    @Override  // androidx.media3.common.Player$Listener
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // The play flag alone chooses between playing and paused, and state listeners receive the
        // new value.
        PlayerState newState = playWhenReady ? PlayerState.READY_PLAYING : PlayerState.READY_PAUSED;
        PlayerHolder holder = this.holder;
        holder.state = newState;
        for(Object listener: holder.callbacks.stateListeners) {
            ((Function1)listener).invoke(holder.state);
        }

        PlayerHolder.updateProgress(holder);
    }

    @Override  // androidx.media3.common.Player$Listener
    public void onPlaybackStateChanged(int playbackState) {
        try {
            PlayerHolder holder = this.holder;
            PlayerCallbacks callbacks = holder.callbacks;
            ExoPlayer player = holder.player;
            PlayerState newState = null;
            // The int from the player is matched against each PlayerState's getRef() value.
            for(PlayerState candidate: PlayerState.values()) {
                if(candidate.getRef() == playbackState) {
                    newState = candidate;
                    break;
                }
            }

            if(newState == null) {
                // An unmatched int raises a checked TapsellException, which leaves the method
                // through rethrow.
                throw new TapsellException("Invalid player playback state reference was received: " + playbackState);
            }

            PlayerState ready = PlayerState.READY;
            if(newState == ready) {
                long duration = player.getDuration();
                // Quartile triggers use CallbackRunner modes 0, 1 and 2; a 20000 ms duration
                // places them at 5000, 10000 and 15000 ms.
                PlayerHolder.scheduleMarker(player, new PositionTrigger(DurationFormatter.fromMillis(duration / 4), new CallbackRunner(holder, 0)));
                PlayerHolder.scheduleMarker(player, new PositionTrigger(DurationFormatter.fromMillis(duration / 2), new CallbackRunner(holder, 1)));
                // Multiplying before dividing keeps precision: a 10 ms duration gives 7, whereas
                // dividing first would give 6.
                PlayerHolder.scheduleMarker(player, new PositionTrigger(DurationFormatter.fromMillis(3 * duration / 4), new CallbackRunner(holder, 2)));
            }

            if(newState == ready) {
                PlayerState current = holder.state;
                // A plain READY would overwrite the finer playing or paused state, so in that case
                // only progress is refreshed and listeners are not notified.
                if(current == PlayerState.READY_PAUSED || current == PlayerState.READY_PLAYING) {
                    PlayerHolder.updateProgress(holder);
                    return;
                }
            }

            holder.state = newState;
            for(Object listener: callbacks.stateListeners) {
                ((Function1)listener).invoke(holder.state);
            }

            // Completion listeners run before release(), while the player can still be queried.
            if(holder.state == PlayerState.ENDED) {
                for(Object listener: callbacks.completionListeners) {
                    ((Function0)listener).invoke();
                }

                player.release();
            }

            // For ENDED this call cancels the session's tracking task.
            PlayerHolder.updateProgress(holder);
        }
        catch(Throwable t) {
            throw rethrow(t);
        }
    }

    @Override  // androidx.media3.common.Player$Listener
    public void onPlayerError(PlaybackException error) {
        for(Object listener: this.holder.callbacks.errorListeners) {
            ((Function1)listener).invoke(new ir.tapsell.mediation.billboard.utils.media.Player.PlaybackException("Exception was received in video playback", error));
        }
    }

    @Override  // androidx.media3.common.Player$Listener
    public void onRenderedFirstFrame() {
        for(Object listener: this.holder.callbacks.firstFrameListeners) {
            ((Function0)listener).invoke();
        }
    }

    @Override  // androidx.media3.common.Player$Listener
    public void onVideoSizeChanged(VideoSize videoSize) {
        for(Object listener: this.holder.callbacks.videoSizeListeners) {
            ((Function1)listener).invoke(videoSize);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
