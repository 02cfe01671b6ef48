package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the given looper that belongs to one delayed task.
 */
public final class MainThreadHandler extends Handler {
    public final Object task;

    public MainThreadHandler(Object task, Looper looper) {
        super(looper);
        this.task = task;
    }
}
