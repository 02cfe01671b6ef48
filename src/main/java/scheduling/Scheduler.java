package scheduling;

import serial.SequentialDisposable;
import disposables.Disposable;
import operators.LogDispatcher;
import disposal.DisposableHelper;
import disposal.DisposedSentinel;

import java.util.concurrent.TimeUnit;

/**
 * Drift tolerance is read in minutes from a system property, defaulting to 15. Each direct task
 * runs on its own fresh worker.
 */
public abstract class Scheduler {
    /**
     * Allowed time for big drifts before the compensation logic kicks in for periodic tasks.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(
            Long.getLong("rx2.scheduler.drift-tolerance", 15));

    /**
     * Creates and returns a Worker instance to schedule tasks on.
     * @return a Worker instance to schedule tasks on
     */
    public abstract Worker2 createWorker();

    /**
     * Schedules a job to run on a newly created worker without delay.
     * @param run
     *            job to be scheduled
     * @return the Disposable instance that lets one cancel this particular task.
     */
    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules a job to run on a newly created worker after the specified delay.
     * @param run
     *            the job to execute
     * @param delay
     *            the delay that must pass before the execution
     * @param unit
     *            the time unit of the delay
     * @return the Disposable instance that lets one cancel this particular task.
     */
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // The worker belongs to this one task; ScheduledRunnable disposes it after running.
        final Worker2 w = createWorker();

        final ScheduledRunnable task = new ScheduledRunnable(run, w);

        w.schedule(task, delay, unit);

        // Disposing the returned task disposes its worker.
        return task;
    }

    /**
     * Schedules a periodic execution of the given task with the given initial delay and period.
     * <p>
     * The periodic execution is at a fixed rate, that is, the first execution will be after
     * the initial delay, the second execution after initialDelay + period, the third
     * after initialDelay + 2 * period and so on.
     * @param run
     *            the task to execute
     * @param initialDelay
     *            the initial delay
     * @param period
     *            the period between subsequent executions
     * @param unit
     *            the time unit of initialDelay and period
     * @return the Disposable to dispose the periodic execution
     */
    public Disposable schedulePeriodicallyDirect(LogDispatcher run, long initialDelay, long period, TimeUnit unit) {
        final Worker2 w = createWorker();

        final CancellableTask decoratedRun = new CancellableTask(run, w);

        // sd receives the first schedule's disposable; PeriodicTask replaces the one in first on
        // each reschedule.
        final SequentialDisposable sd = new SequentialDisposable(2);
        final SequentialDisposable first = new SequentialDisposable(sd);

        final long periodNanos = unit.toNanos(period);
        // Wall-clock milliseconds in nanoseconds: 1,000 ms becomes 1,000,000,000 ns; with a 5 s
        // initial delay firstStartNanos is 6,000,000,000.
        final long firstNowNanos = TimeUnit.NANOSECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        final long firstStartNanos = unit.toNanos(initialDelay) + firstNowNanos;

        Disposable d1 = w.schedule(new PeriodicTask(w, firstStartNanos, decoratedRun, firstNowNanos, first, periodNanos), initialDelay, unit);
        // A worker that refuses the task returns the disposed sentinel, which goes back as is with
        // nothing tracked.
        if (d1 == DisposedSentinel.INSTANCE) {
            return d1;
        }
        DisposableHelper.replace(sd, d1);

        // Disposing the returned task flags it and disposes the worker, stopping further runs.
        return decoratedRun;
    }
}
