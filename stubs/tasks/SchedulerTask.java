// Stand-in: RxJava's Schedulers' initial tasks (computation, io, new-thread and single schedulers), under the name the app's ExecutorHolder copy uses.
package tasks;

import core.SchedulerSettings;

import executors.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import scheduling.Scheduler;

/**
 * Builds one of the shared schedulers of app.shared.ExecutorHolder, by kind: 1 the computation
 * scheduler (one thread per processor, SchedulerSettings.value), 2 the io scheduler (threads made as
 * needed and reused), 3 a new thread for each task, 4 a single thread that runs its tasks in order.
 */
public final class SchedulerTask implements Callable<Scheduler> {
    public final int kind;

    public SchedulerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Scheduler call() {
        switch (kind) {
            case 1:
                return new ExecutorScheduler(Executors.newFixedThreadPool(SchedulerSettings.value, threads("computation thread")));
            case 2:
                return new ExecutorScheduler(Executors.newCachedThreadPool(threads("io thread")));
            case 3: {
                final ThreadFactory factory = threads("new thread");
                return new ExecutorScheduler(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        factory.newThread(command).start();
                    }
                });
            }
            case 4: {
                ExecutorService single = Executors.newSingleThreadExecutor(threads("single thread"));
                return new ExecutorScheduler(single);
            }
            default:
                throw new IllegalArgumentException("No scheduler of kind " + kind);
        }
    }

    /** Daemon threads under the scheduler's name, so that they do not keep the process alive. */
    private static ThreadFactory threads(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
