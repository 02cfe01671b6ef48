/*
 * A TaskExecutor that posts each runnable to the main thread's looper, wrapped together with this
 * executor in an n_2 object.
 */
package app.mediation;

import android.os.Handler;
import android.os.Looper;

import app.task.TaskExecutor;

import app.device.Duration;

import kotlin.jvm.functions.Function0;

public final class MainThreadExecutor extends TaskExecutor {

    @Override
    public void execute(Runnable runnable) {
        (new Handler(Looper.getMainLooper())).post(new androidx.media3.common.n_2(runnable, 28, this));
    }

    @Override
    public void scheduleDelayed(Duration delay, Function0 block) {
        throw null;
    }

    /**
     * The name and both ints go unchanged to TaskExecutor.
     */
    public MainThreadExecutor(String name, int first, int second) {
        super(name, first, second);
    }
}
