package app.dispatch;

import androidx.media3.common.Player;

import app.device.Duration;
import app.scheduling.Scheduler;
import app.time.DurationFormatter;

import billboard.DispatchTask;
import billboard.PausedTask;
import billboard.PlayerCallbacks;
import billboard.RunningTask;

import java.util.LinkedHashMap;

import kotlin.Unit;

/**
 * The playback progress tracker of a video element (kind 4, as PlaybackSession builds it): per
 * session id, the tick that is posted (activeTasks) or the tick that was paused with the time it
 * had left (pausedTasks), on the main-thread scheduler. Each tick reports the player's progress
 * and posts the next one an interval later. (The Kotlin files import mediator.ComponentProvider
 * under this name.)
 */
public final class AdSession {
    public final int kind;
    public final LinkedHashMap activeTasks = new LinkedHashMap();
    public final LinkedHashMap pausedTasks = new LinkedHashMap();
    public final Object scheduler = Scheduler.shared;

    public AdSession(int kind) {
        this.kind = kind;
    }

    /**
     * Posts the session's next tick: a paused tick resumes with the time it had left, otherwise a
     * new tick runs one interval from now. A tick already posted for the id is taken back first.
     */
    public void startTracking(String sessionId, Duration interval, Player player, PlayerCallbacks callbacks) {
        PausedTask paused = (PausedTask) pausedTasks.remove(sessionId);
        Runnable tick = paused != null ? paused.todo : new DispatchTask(player, this, callbacks, sessionId, interval);
        Duration delay = paused != null ? paused.remainedTime : interval;
        RunningTask running = (RunningTask) activeTasks.remove(sessionId);
        if (running != null) {
            ((Scheduler) scheduler).remove(running.task);
        }
        Runnable posted = ((Scheduler) scheduler).scheduleDelayed(delay, () -> {
            tick.run();
            return Unit.INSTANCE;
        });
        activeTasks.put(sessionId, new RunningTask(posted, DurationFormatter.now(), delay));
    }

    /** The same, under the name a tick calls once it has reported. */
    public void startPlayback(String sessionId, Duration interval, Player player, PlayerCallbacks callbacks) {
        startTracking(sessionId, interval, player, callbacks);
    }
}
