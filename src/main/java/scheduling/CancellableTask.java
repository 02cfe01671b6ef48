/*
 * Wraps a LogDispatcher task so it can be cancelled before it runs, and so a failure shuts down
 * its worker. Dispose sets a volatile flag, which the running thread can see, and disposes the
 * worker. Once that flag is set, run returns without running the task.
 */
package scheduling;

import disposables.Disposable;
import operators.LogDispatcher;
import ir.tapsell.sdk.DelegateAccessor;
import errors.ExceptionHelper;

public final class CancellableTask
       implements Disposable, Runnable {
    public final LogDispatcher task;
    public final Worker2 worker;

    public volatile boolean disposed;

    public CancellableTask(LogDispatcher task, Worker2 worker) {
        this.task = task;
        this.worker = worker;
    }

    @Override
    public  final void dispose() {
        disposed = true;
        worker.dispose();
    }

    @Override
    public  final void run() {
        if (disposed) {
            return;
        }

        try {
            task.run();
        } catch (Throwable e) {
            // The worker is disposed before the error is rethrown, wrapped by ExceptionHelper.
            DelegateAccessor.rethrowFatalError(e);
            worker.dispose();
            throw ExceptionHelper.wrap(e);
        }
    }
}
