/*
 * Wraps a ScheduledExecutorService so that every scheduling call returns a
 * DelegatingScheduledFuture. One-shot jobs go through a CallableFutureTask and periodic jobs
 * through a SafeRunnableTask, so callers get cancellation and failure reporting from this
 * package's futures while timing stays with the delegate. close shuts the delegate down and waits
 * for it to finish.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper
        extends ForwardingExecutorService
        implements ScheduledExecutorService
{
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate)
    {
        super(delegate);
        this.delegate = delegate;
    }

    public final void close()
    {
        boolean terminated;
        boolean interrupted;
        // The common ForkJoinPool is shared across the JVM and is never shut down from here.
        if (delegate == ForkJoinPool.commonPool())
        {
            return;
        }
        terminated = isTerminated();
        interrupted = false;
        if (terminated)
        {
            return;
        }
        shutdown();
        // Starts with done false, since a terminated executor has already returned, and waits in
        // one-day chunks until awaitTermination reports true.
        for (boolean done = terminated; !done; done = terminated)
        {
            try
            {
                terminated = awaitTermination(1, TimeUnit.DAYS);
            }
            catch (InterruptedException e)
            {
                // The first interrupt escalates to shutdownNow; later interrupts are absorbed and
                // the wait continues until termination.
                if (!interrupted)
                {
                    shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted)
        {
            // The interrupt swallowed during waiting is restored on the calling thread.
            Thread.currentThread().interrupt();
        }
    }

    public final ScheduledFuture schedule(Runnable command, long delayTime, TimeUnit unit)
    {
        // The runnable is adapted to a Callable with a null result, so get on the returned future
        // yields null on success.
        CallableFutureTask task = new CallableFutureTask(Executors.callable(command, null));
        ScheduledFuture scheduledFuture = delegate.schedule(task, delayTime, unit);
        return new DelegatingScheduledFuture(task, scheduledFuture);
    }

    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit)
    {
        // Periodic work uses SafeRunnableTask rather than CallableFutureTask so that one failing
        // run records the failure and stops the repetition.
        SafeRunnableTask safeRunnableTask = new SafeRunnableTask(command);
        ScheduledFuture scheduledFuture = delegate.scheduleAtFixedRate(safeRunnableTask, initialDelay, period, unit);
        return new DelegatingScheduledFuture(safeRunnableTask, scheduledFuture);
    }

    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit)
    {
        SafeRunnableTask safeRunnableTask = new SafeRunnableTask(command);
        ScheduledFuture scheduledFuture = delegate.scheduleWithFixedDelay(safeRunnableTask, initialDelay, delay, unit);
        return new DelegatingScheduledFuture(safeRunnableTask, scheduledFuture);
    }

    /**
     * Same flow as the Runnable overload, but the callable's own value becomes the future's
     * result.
     */
    public final ScheduledFuture schedule(Callable callable, long delayTime, TimeUnit unit)
    {
        CallableFutureTask task = new CallableFutureTask(callable);
        ScheduledFuture scheduledFuture = delegate.schedule(task, delayTime, unit);
        return new DelegatingScheduledFuture(task, scheduledFuture);
    }
}
