// Stand-in: Guava's AbstractFuture (one value slot: the result, a Failure or a Cancellation; waiters wake on completion), under the name the app's future copies use.
package app.concurrent;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once through its value slot: the result (NULL for null), a Failure or a
 * Cancellation. Waiters block on the future's monitor until complete() wakes them.
 */
public abstract class AbstractTaskFuture implements Future {
    static final Object NULL = new Object();

    public volatile Object value;

    /** Sets the result; false if the future was already complete. */
    public boolean set(Object result) {
        if (FutureSupport.ATOMIC_HELPER.casFailure(this, null, result == null ? NULL : result)) {
            complete(this);
            return true;
        }
        return false;
    }

    public boolean setException(Throwable error) {
        if (FutureSupport.ATOMIC_HELPER.casFailure(this, null, new Failure(error))) {
            complete(this);
            return true;
        }
        return false;
    }

    /** Wakes every thread waiting on the future and lets the subclass clean up. */
    public static void complete(AbstractTaskFuture future) {
        future.afterDone();
        synchronized (future) {
            future.notifyAll();
        }
    }

    /** Called once the future is complete; CallableFutureTask interrupts its runner here. */
    protected void afterDone() {
    }

    /** Called once the future is cancelled; CallableFutureTask interrupts its runner if asked to. */
    public void interruptTask() {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Cancellation cancellation = new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called."));
        if (FutureSupport.ATOMIC_HELPER.casFailure(this, null, cancellation)) {
            interruptTask();
            complete(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return awaitResult();
    }

    @Override
    public Object get(long time, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return awaitResult(time, unit);
    }

    /** Blocks until complete; a failure is thrown as ExecutionException, a cancellation as CancellationException. */
    public final Object awaitResult() throws InterruptedException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        return result();
    }

    public final Object awaitResult(long time, TimeUnit unit) throws InterruptedException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(time);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Waited " + time + " " + unit.toString().toLowerCase() + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return result();
    }

    private Object result() {
        Object current = value;
        if (current instanceof Cancellation) {
            throw ((Cancellation) current).cause;
        }
        if (current instanceof Failure) {
            throw AbstractTaskFuture.<RuntimeException>sneakyThrow(new ExecutionException(((Failure) current).exception));
        }
        return current == NULL ? null : current;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** What toString shows about a pending future. */
    public String describe() {
        return null;
    }

    @Override
    public String toString() {
        Object current = value;
        String state;
        if (current == null) {
            String detail = describe();
            state = detail == null ? "PENDING" : "PENDING, info=[" + detail + "]";
        } else if (current instanceof Cancellation) {
            state = "CANCELLED";
        } else if (current instanceof Failure) {
            state = "FAILURE, cause=[" + ((Failure) current).exception + "]";
        } else {
            state = "SUCCESS, result=[" + (current == NULL ? null : current) + "]";
        }
        return super.toString() + "[status=" + state + "]";
    }
}
