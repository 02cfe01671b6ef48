/*
 * Posts each task to the main looper through a new Handler rather than running it on the pool's
 * own threads.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.n_2;

public final class MainThreadExecutor extends TaskExecutor {
    @Override
    public final void execute(Runnable runnable) {
        runnable.getClass();
        new Handler(Looper.getMainLooper()).post(new n_2(runnable, 27, this));
    }

    /**
     * Arguments go straight to TaskExecutor as the name, core pool size and kind.
     */
    public MainThreadExecutor(String str, int i, int i2) {
        super(str, i, i2);
    }
}
