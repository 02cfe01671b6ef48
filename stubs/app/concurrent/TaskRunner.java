// Stand-in: Guava's TrustedListenableFutureTask.TrustedFutureInterruptibleTask (runs the callable once; its slot holds the running thread).
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

/**
 * Runs a CallableFutureTask's callable once. The slot holds the running Thread while it runs, an
 * Interrupter while a cancellation interrupts it (PARKED if the runner waits for that), then CLEARED.
 */
public final class TaskRunner extends AtomicReference<Object> implements Runnable {
    public static final Runnable CLEARED = new Marker("CLEARED");
    public static final Runnable PARKED = new Marker("PARKED");

    public final CallableFutureTask future;
    public final Callable callable;

    public TaskRunner(CallableFutureTask future, Callable callable) {
        this.future = future;
        callable.getClass();
        this.callable = callable;
    }

    @Override
    public void run() {
        Thread current = Thread.currentThread();
        if (!compareAndSet(null, current)) {
            return;
        }
        boolean run = !future.isDone();
        Object result = null;
        Throwable error = null;
        try {
            if (run) {
                result = callable.call();
            }
        } catch (Throwable t) {
            error = t;
        } finally {
            // A cancellation that is interrupting this thread holds an Interrupter in the slot; the
            // runner parks until it sets CLEARED, so the interrupt cannot reach a later task.
            while (true) {
                Object state = get();
                if (state == current) {
                    if (compareAndSet(current, CLEARED)) {
                        break;
                    }
                } else if (state instanceof Interrupter) {
                    compareAndSet(state, PARKED);
                } else if (state == PARKED) {
                    LockSupport.park(this);
                } else {
                    break;
                }
            }
            Thread.interrupted();
            if (run) {
                if (error != null) {
                    future.setException(error);
                } else {
                    future.set(result);
                }
            }
        }
    }

    static final class Marker implements Runnable {
        final String name;

        Marker(String name) {
            this.name = name;
        }

        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Override
    public String toString() {
        return callable.toString();
    }
}
