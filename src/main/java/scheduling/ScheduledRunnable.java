package scheduling;

import disposables.Disposable;
import workers.ExecutorWorker;

/**
 * Runs a task once and then disposes the worker it was scheduled on.
 */
public final class ScheduledRunnable implements Disposable, Runnable {
    public final Runnable action;
    public final Worker2 worker;
    /**
     * Set only while run() executes, so dispose() can tell whether it is called from inside the
     * task.
     */
    public Thread runnerThread;

    public ScheduledRunnable(Runnable run, Worker2 worker) {
        this.action = run;
        this.worker = worker;
    }

    @Override
    public final void dispose() {
        // On its own thread an ExecutorWorker is only flagged and its executor shut down, instead
        // of going through worker.dispose().
        if (runnerThread == Thread.currentThread() && worker instanceof ExecutorWorker) {
            ExecutorWorker w = (ExecutorWorker)worker;
            if (!w.disposed) {
                w.disposed = true;
                // disposing from the worker's own thread only shuts the executor down
                w.executor.shutdown();
            }
        } else {
            worker.dispose();
        }
    }

    @Override
    public final void run() {
        runnerThread = Thread.currentThread();
        try {
            action.run();
        } finally {
            // The worker is disposed even when the action throws.
            dispose();
            runnerThread = null;
        }
    }
}
