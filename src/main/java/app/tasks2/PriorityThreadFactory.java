/*
 * Makes pool threads that drop to background priority before running their task, numbered from 1
 * by a shared atomic counter and made daemons or not by the constructor's flag.
 */
package app.tasks2;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Background-priority threads of a pool, daemons or not, numbered as they are made. */
public final class PriorityThreadFactory implements ThreadFactory {
    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public PriorityThreadFactory(boolean daemon) {
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(() -> {
            // This runs on the new thread itself, because setThreadPriority changes the priority
            // of the calling thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            task.run();
        }, "pool-thread-" + count.incrementAndGet());
        thread.setDaemon(daemon);
        return thread;
    }
}
