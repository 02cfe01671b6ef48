/*
 * Wraps a runnable as a Choreographer frame callback, so it runs once the frame it was posted for
 * arrives.
 */
package app.telemetry;

import android.view.Choreographer;

/** Runs the runnable on the next frame. */
public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The frame timestamp is ignored.
        runnable.run();
    }
}
