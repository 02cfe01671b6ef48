/*
 * Base for tasks driven by a MainThreadHandler bound to the main looper, holding a repeat
 * interval, a timeout and the task's run state.
 */
package ir.tapsell.sdk;

import android.os.Looper;

import handler.MainThreadHandler;

public abstract class DelayedTask{
    public final MainThreadHandler handler;
    public final long interval;
    public final long timeout;
    public long lastTime;
    public boolean running = false;

    public DelayedTask(long interval){
        this.handler = new MainThreadHandler(this, Looper.getMainLooper());
        this.interval = interval;
        // The timeout is always 1000, whatever interval is passed in.
        this.timeout = 1000;
    }
}
