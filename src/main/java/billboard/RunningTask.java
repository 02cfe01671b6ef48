package billboard;

import app.device.Duration;

/** A scheduled playback tick: the task posted, when it was posted and the delay it was posted with. */
public final class RunningTask {
    public final Runnable task;
    public final Duration startMark;
    public final Duration offset;

    public RunningTask(Runnable task, Duration startMark, Duration offset) {
        this.task = task;
        this.startMark = startMark;
        this.offset = offset;
    }
}
