/*
 * A named scheduled thread pool that logs task failures, including failures held inside completed
 * Futures. Each log entry carries a "Thread" pair holding the executor's name. Its kind picks the
 * logger and exception wrapper, and whether cancellation counts as a failure. Scheduling helpers
 * turn a Duration into milliseconds, and close blocks until the pool terminates.
 */
package app.task;

import app.logging.Logger2;
import app.device.Duration;
import app.logging.AppLogger;

import ir.dorravo.MetrixUnhandledException;
import ir.tapsell.mediation.core.TapsellUnhandledException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public class TaskExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
    public final String name;
    /**
     * Kind 0 logs through Logger2.AnalyticsLogger; any other kind logs through
     * AppLogger.DebugLogger.
     */
    public final int kind;

    public TaskExecutor(String str, int i, int i2) {
        // The second constructor argument becomes the core pool size.
        super(i);
        this.kind = i2;
        this.name = str;
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable th) {
        int i = this.kind;
        runnable.getClass();
        Pair[] pairs;
        if (i != 0) {
            super.afterExecute(runnable, th);
            // Tasks submitted as Futures keep their exception inside the Future, so th is null and
            // get() is needed to bring it out.
            if (th == null && (runnable instanceof Future)) {
                try {
                    Future future = (Future) runnable;
                    // Checking isDone first keeps get() from blocking on an unfinished task.
                    if (future.isDone()) {
                        future.get();
                    }
                } catch (CancellationException e) {
                    // In this branch a cancelled task is logged as a failure; the kind-0 branch
                    // ignores cancellation.
                    th = e;
                } catch (ExecutionException e2) {
                    th = e2.getCause();
                } catch (InterruptedException interrupted) {
                    // The interrupt flag is restored so the worker thread still sees it.
                    Thread.currentThread().interrupt();
                }
            }
            if (th != null) {
                pairs = new Pair[1];
                String str = this.name;
                str.getClass();
                AppLogger logger = AppLogger.DebugLogger;
                TapsellUnhandledException exception = new TapsellUnhandledException(th.getMessage(), th);
                pairs[0] = new Pair("Thread", str);
                logger.error(exception, pairs);
            }
            return;
        }
        super.afterExecute(runnable, th);
        if (th == null && (runnable instanceof Future)) {
            try {
                Future future2 = (Future) runnable;
                if (future2.isDone()) {
                    future2.get();
                }
            } catch (CancellationException cancelled) {
            } catch (ExecutionException e3) {
                th = e3.getCause();
            } catch (InterruptedException interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        if (th != null) {
            pairs = new Pair[1];
            String str2 = this.name;
            str2.getClass();
            Logger2 logger = Logger2.AnalyticsLogger;
            MetrixUnhandledException exception = new MetrixUnhandledException(th);
            pairs[0] = new Pair("Thread", str2);
            logger.error(exception, pairs);
        }
    }

    public void scheduleAfter(Duration duration, Function0 function0) {
        duration.getClass();
        // Runs once after the delay in milliseconds; a two-second Duration runs after 2000 ms.
        super.schedule(new FunctionRunnable(function0, 0), duration.toMillis(), TimeUnit.MILLISECONDS);
    }

    public void scheduleDelayed(Duration duration, Function0 function0) {
        duration.getClass();
        // Same delay handling as scheduleAfter, but the task is wrapped with tag 3 instead of 0.
        super.schedule(new FunctionRunnable(function0, 3), duration.toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the function once after the delay, as scheduleAfter does.
     */
    public void schedule(Duration duration, Function0 function0) {
        scheduleAfter(duration, function0);
    }

    @Override
    public final void close() {
        if ((Object) this != ForkJoinPool.commonPool()) {
            boolean isTerminated = isTerminated();
            if (!isTerminated) {
                shutdown();
                boolean interrupted = false;
                while (!isTerminated) {
                    try {
                        // Waits in one-day slices until the pool has terminated.
                        isTerminated = awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt triggers shutdownNow; waiting then goes on.
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // The interrupt swallowed while waiting is restored once termination is done.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
