package app.concurrent;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Pairs the future that carries a task's result and cancellation state with the ScheduledFuture
 * the scheduler returned for it. Result, cancellation and done queries go to the task. Delay and
 * ordering go to the scheduler's future, so the wrapper sorts and times like the underlying
 * schedule.
 */
public final class DelegatingScheduledFuture
        implements ScheduledFuture, DelayedFuture, Future
{
    public final AbstractTaskFuture task;
    public final ScheduledFuture delegate;

    public DelegatingScheduledFuture(AbstractTaskFuture task, ScheduledFuture delegate)
    {
        this.task = task;
        this.delegate = delegate;
    }

    /**
     * The scheduler entry is cancelled only when the task's own cancel succeeded, so a task that
     * already finished or was already cancelled leaves the scheduler's future untouched, and the
     * return value reflects the task alone.
     */
    public final boolean cancel(boolean mayInterruptIfRunning)
    {
        boolean cancelled = task.cancel(mayInterruptIfRunning);
        if (cancelled)
        {
            delegate.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    public final int compareTo(Object o)
    {
        // Comparison is by the scheduler's delay, so o must be a Delayed or the cast throws
        // ClassCastException.
        return delegate.compareTo((Delayed) o);
    }

    public final Object get()
            throws InterruptedException, ExecutionException
    {
        return task.get();
    }

    public final long getDelay(TimeUnit unit)
    {
        return delegate.getDelay(unit);
    }

    public final boolean isCancelled()
    {
        return task.isCancelled();
    }

    public final boolean isDone()
    {
        return task.isDone();
    }

    public final String toString()
    {
        return task.toString();
    }

    public final Object get(long time, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException
    {
        return task.get(time, unit);
    }
}
