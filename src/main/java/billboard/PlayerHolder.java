/*
 * Owns an ExoPlayer together with its listener lists and tracks the playback state. The
 * constructor builds the player with a custom renderers factory and places the supplied position
 * markers on it. It then attaches a PlayerEventListener and copies the ready, playing and ended
 * listeners into TaskExecutors. updateProgress is called by the event listener after each state
 * change. Using a lazily created PlaybackSession, it starts a 500 ms tracking task while playing,
 * parks that task with its remaining delay while paused, and cancels it once playback has ended.
 */
package billboard;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import app.dispatch.AdSession;
import app.logging.AppLogger;
import json.poly.TaskExecutor;
import scheduling.TaskScheduler;
import app.time.DurationFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PlayerHolder {
    public Float cachedVolume;
    public final PlayerCallbacks callbacks;
    public final Context context;
    public final TaskExecutor endedCallbacks;
    public final ExoPlayer player;
    public final Lazy progressSession$delegate;
    public final TaskExecutor readyCallbacks;
    public PlayerState state;
    public final TaskExecutor playingCallbacks;

    public PlayerHolder(Context context, PlayerCallbacks callbacks, ArrayList markers) {
        super();
        // context is assigned before the player is built, because PlayerRenderersFactory reads
        // holder.context when ExoPlayer creates its renderers.
        this.context = context;
        this.callbacks = callbacks;
        this.state = PlayerState.IDLE;
        this.readyCallbacks = new TaskExecutor();
        this.playingCallbacks = new TaskExecutor();
        this.endedCallbacks = new TaskExecutor();
        ExoPlayer built = new ExoPlayer.Builder(this.context).setRenderersFactory(new PlayerRenderersFactory(this)).setMediaSourceFactory(new DefaultMediaSourceFactory(this.context)).build();
        for(Object marker: markers) {
            // Markers are attached to the local player before it is stored in the field, using the
            // same static helper used for the quartile triggers.
            PlayerHolder.scheduleMarker(built, ((PositionTrigger)marker));
        }

        this.player = built;
        // The session is created on first use with CallbackRunner mode 3, so a player that never
        // reaches a tracked state never builds one.
        this.progressSession$delegate = LazyKt.lazy(new CallbackRunner(this, 3));
        this.player.addListener(new PlayerEventListener(this));
        for(Object listener: callbacks.readyListeners) {
            this.readyCallbacks.register(((Function0)listener));
        }

        for(Object listener: callbacks.playingListeners) {
            this.playingCallbacks.register(((Function0)listener));
        }

        for(Object listener: callbacks.endedListeners) {
            this.endedCallbacks.register(((Function0)listener));
        }
    }

    public static void scheduleMarker(ExoPlayer player, PositionTrigger trigger) {
        // Messages are delivered on the main looper at the trigger's position in milliseconds, and
        // setDeleteAfterDelivery(false) keeps each one so it fires again if playback passes that
        // position again.
        player.createMessage(new androidx.media3.common.j_2(trigger, 7)).setLooper(Looper.getMainLooper()).setPosition(trigger.position.toMillis()).setDeleteAfterDelivery(false).send();
    }

    public static void addPositionTrigger(ExoPlayer player, PositionTrigger trigger) {
        scheduleMarker(player, trigger);
    }

    public final boolean isCommandAvailable(PlayerCommand command) {
        return this.player.isCommandAvailable(command.getRef());
    }

    public static final void updateProgress(PlayerHolder holder) {
        PlayerState state = holder.state;
        Lazy sessionDelegate = holder.progressSession$delegate;
        switch(state) {
            case READY_PLAYING: {
                PlaybackSession session = (PlaybackSession)sessionDelegate.getValue();
                // Tracking runs under the session id with a 500 ms interval, using the session's
                // player and callbacks.
                session.markers.startTracking(session.sessionId, DurationFormatter.fromMillis(500L), session.player, session.callbacks);
                return;
            }
            case READY_PAUSED: {
                PlaybackSession session = (PlaybackSession)sessionDelegate.getValue();
                AdSession markers = session.markers;
                String sessionId = session.sessionId;
                // Removing the running task and then its scheduled job stops the periodic work
                // before it is parked.
                RunningTask running = (RunningTask)((LinkedHashMap)markers.activeTasks).remove(sessionId);
                if(running != null) {
                    ((TaskScheduler)markers.scheduler).remove(running.task);
                }
                else {
                    running = null;
                }

                if(running != null) {
                    ((LinkedHashMap)markers.pausedTasks).put(sessionId, new PausedTask(running.task, running.startMark.plus(running.offset).minus(DurationFormatter.now())));
                }

                break;
            }
            case ENDED: {
                PlaybackSession session = (PlaybackSession)sessionDelegate.getValue();
                AdSession markers = session.markers;
                String sessionId = session.sessionId;
                // When the player has ended the task is only cancelled, not parked, so it cannot
                // resume.
                RunningTask running = (RunningTask)((LinkedHashMap)markers.activeTasks).remove(sessionId);
                if(running != null) {
                    ((TaskScheduler)markers.scheduler).remove(running.task);
                    return;
                }

                break;
            }
            default: {
                // Any other state, IDLE for example, only writes a debug log entry.
                AppLogger.DebugLogger.log("Billboard", "Player", "update progress state called with an invalid state", new Pair[]{new Pair("State", holder.state.name())});
                return;
            }
        }
    }
}
