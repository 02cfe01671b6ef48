// Stand-in: RxJava's ExecutorScheduler.ExecutorWorker, under the name the app's scheduler copies use.
package workers;

import disposables.Disposable;
import disposal.DisposedSentinel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import scheduling.Worker2;

/**
 * A worker that hands each task to the scheduler's executor, after the delay on its own timer
 * thread. Disposing it shuts its timer down; tasks scheduled after that are refused.
 */
public final class ExecutorWorker extends Worker2 {
    public final java.util.concurrent.Executor target;
    /** The timer of the delays; shut down when the worker is disposed. */
    public final ExecutorService executor;
    public volatile boolean disposed;

    public ExecutorWorker(java.util.concurrent.Executor target) {
        this.target = target;
        this.executor = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public Disposable schedule(final Runnable runnable, long delay, TimeUnit unit) {
        if (disposed) {
            return DisposedSentinel.INSTANCE;
        }
        final ScheduledFuture<?> future = ((ScheduledExecutorService) executor).schedule(new Runnable() {
            @Override
            public void run() {
                target.execute(runnable);
            }
        }, delay, unit);
        return new Disposable() {
            @Override
            public void dispose() {
                future.cancel(false);
            }
        };
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }
}
