/*
 * Plays a notification sound through a MediaPlayer after a delay. prepare sets the audio
 * attributes, uses the PreferenceSetter's key as the data source and prepares asynchronously. It
 * reports success or error to the given callback through listener wrappers. run starts a
 * DelayTimer on the computation scheduler and hands the player to a TaskRunner.
 */
package notification2;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import app.checks.Checks;
import app.device.Duration;
import app.transport.NamedScheduler;
import app.transport.Schedulers;
import app.tasks2.TaskRunner;
import config.PreferenceSetter;

import async.DelayTimer;
import async.PrepareCallback;

import app.time.DurationFormatter;

import app.bridge.PreparedListener;
import app.bridge.ErrorListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import functions.Task;

public final class SoundPlayerTask implements Task {
    public final MediaPlayer player;
    public final PreferenceSetter scheduler;

    public SoundPlayerTask(MediaPlayer player, PreferenceSetter scheduler) {
        this.player = player;
        this.scheduler = scheduler;
    }

    public void prepare(PrepareCallback callback) throws IOException {
        AudioAttributes aa = new AudioAttributes.Builder().setContentType(4).setUsage(10).setLegacyStreamType(5).build();
        player.setAudioAttributes(aa);
        // The key must be a source the player can open; setDataSource may throw IOException, which
        // prepare passes on to its caller.
        player.setDataSource(scheduler.key);
        player.setOnPreparedListener(new PreparedListener(callback, 1, player));
        player.setOnErrorListener(new ErrorListener(callback,  1));
        // Returns at once, and the callback learns the outcome later through the listeners, so
        // they must be set before this call.
        player.prepareAsync();
    }

    // Runs the player task once the configured delay has passed
    @Override
    public void run() {
        // preferences must hold a Duration or the cast throws; a two-second Duration gives a 2000
        // ms delay.
        long time = ((Duration) scheduler.preferences).toMillis();
        // This local shadows the field, so from here on scheduler means the computation scheduler.
        NamedScheduler scheduler = Schedulers.computationScheduler;
        Checks.checkNotNull(TimeUnit.MILLISECONDS, "unit is null");
        Checks.checkNotNull(scheduler, "scheduler is null");
        DurationFormatter.subscribe(new DelayTimer(time, scheduler), new String[] {"Notification"}, new TaskRunner(player,11));
    }

    public SoundPlayerTask(PreferenceSetter scheduler, MediaPlayer player) {
        this.scheduler = scheduler;
        this.player = player;
    }
}
