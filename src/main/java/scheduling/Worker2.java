package scheduling;

import disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Subclasses implement only the delayed schedule method; cancellation of the worker itself comes
 * through dispose().
 */
public abstract class Worker2 implements Disposable {
    /**
     * Schedules a Runnable for execution without any time delay.
     *
     * <p>The default implementation delegates to {@link #schedule(Runnable, long, TimeUnit)}.
     *
     * @param runnable the Runnable to schedule
     * @return the Disposable to be used to cancel the task scheduled.
     */
    public Disposable scheduleNow(Runnable runnable) {
        // A zero nanosecond delay means run as soon as the worker allows.
        return schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules a Runnable for execution at some point in the future specified by a time delay
     * relative to the current time.
     *
     * @param runnable  the Runnable to schedule
     * @param delay     time to "wait" before running the task
     * @param unit      the unit of time that {@code delay} represents
     * @return the Disposable to be used to cancel the task scheduled.
     */
    public abstract Disposable schedule(Runnable runnable, long delay, TimeUnit unit);
}
