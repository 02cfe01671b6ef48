/*
 * Schedules a Runnable for the next Choreographer frame, wrapped in FrameCallbackAdapter;
 * Choreographer.getInstance needs a thread with a Looper.
 */
package app.telemetry;

import android.view.Choreographer;

public abstract class FrameDispatcher {
    public static void postOnFrame(Runnable runnable) {
        Choreographer.getInstance().postFrameCallback(new FrameCallbackAdapter(runnable));
    }
}
