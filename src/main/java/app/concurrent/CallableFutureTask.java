/*
 * A future that runs a Callable through a TaskRunner and can interrupt that run when it is
 * cancelled. run hands control to the runner and then drops it. Results and cancellation live in
 * the inherited value field and are read through awaitResult. interruptTask reacts to a
 * cancellation that allows interrupting: it swaps the runner's thread slot for an Interrupter,
 * interrupts the thread, and wakes it if it had parked.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.LockSupport;

public final class CallableFutureTask extends AbstractTaskFuture implements RunnableFuture
{
    /**
     * Volatile so that run, describe and interruptTask on other threads see it cleared to null
     * once the task has run or been cancelled.
     */
    public volatile TaskRunner task;

    public CallableFutureTask(Callable callable)
    {
        task = new TaskRunner(this, callable);
    }

    public final void interruptTask()
    {
        Object obj;
        TaskRunner taskRunner;
        Object obj2;
        obj = value;
        // Only a cancellation made with mayInterruptIfRunning set leads to an interrupt; for any
        // other outcome the method just drops the runner.
        if (obj instanceof Cancellation && ((Cancellation) obj).mayInterruptIfRunning)
        {
            taskRunner = task;
            if (taskRunner != null)
            {
                obj2 = (Runnable) taskRunner.get();
                // The slot holds a Thread only while a thread is executing the callable; any other
                // value means there is nothing to interrupt.
                if (obj2 instanceof Thread)
                {
                    Interrupter interrupter = new Interrupter(taskRunner);
                    Interrupter.setOwner(interrupter, Thread.currentThread());
                    // The CAS is retried only while the slot still holds the same thread; once
                    // that thread has changed the slot, the loop gives up without interrupting.
                    do
                    {
                        if (taskRunner.compareAndSet(obj2, interrupter))
                        {
                            try
                            {
                                ((Thread) obj2).interrupt();
                            }
                            finally
                            {
                                // The slot is cleared whether or not interrupt() throws. If the
                                // PARKED marker was there, the running thread is waiting on this
                                // interrupter and is unparked so it can go on.
                                if ((Runnable) taskRunner.getAndSet(TaskRunner.CLEARED) == TaskRunner.PARKED)
                                {
                                    LockSupport.unpark((Thread) obj2);
                                }
                            }
                            break;
                        }
                    } while (taskRunner.get() == obj2);
                }
            }
        }
        // Dropping the runner lets the callable be collected and makes describe fall back to the
        // base description.
        task = null;
    }

    public final Object get() throws InterruptedException {
        return awaitResult();
    }

    public final String describe()
    {
        TaskRunner taskRunner = task;
        if (taskRunner != null)
        {
            // While the runner exists its own description is shown; after run or cancellation this
            // falls back to super.describe().
            return "task=[" + taskRunner + "]";
        }
        return super.describe();
    }

    public final boolean isCancelled()
    {
        return value instanceof Cancellation;
    }

    public final void run()
    {
        TaskRunner taskRunner = task;
        // A second run, or a run after cancellation has cleared the runner, does nothing.
        if (taskRunner != null)
        {
            taskRunner.run();
        }
        task = null;
    }

    public final Object get(long time, TimeUnit unit) throws InterruptedException, TimeoutException {
        return awaitResult(time, unit);
    }
}
