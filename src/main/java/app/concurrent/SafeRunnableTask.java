/*
 * Future-backed wrapper for a Runnable used in periodic scheduling, where no value is produced but
 * a failure must be visible to anyone waiting.
 */
package app.concurrent;

public final class SafeRunnableTask extends AbstractTask implements Runnable
{
    public final Runnable runnable;

    public SafeRunnableTask(Runnable runnable)
    {
        // A null runnable is rejected at construction rather than on the first run.
        runnable.getClass();
        this.runnable = runnable;
    }

    public final String describe()
    {
        return "task=[" + runnable + "]";
    }

    public final void run()
    {
        try
        {
            runnable.run();
        }
        catch (Throwable t)
        {
            // Record the failure on this future before rethrowing
            Failure failure = new Failure(t);
            // The CAS succeeds only if no outcome was recorded yet, so a failure after
            // cancellation does not overwrite it.
            if (FutureSupport.ATOMIC_HELPER.casFailure(this, null, failure))
            {
                AbstractTaskFuture.complete(this);
            }
            // Rethrowing makes the scheduled executor stop any further periodic runs, as
            // ScheduledExecutorService does after a run throws.
            throw t;
        }
    }
}
