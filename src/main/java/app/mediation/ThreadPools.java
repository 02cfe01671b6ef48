/*
 * Three static executors created when the class loads: a computation executor, a ui executor, and
 * an io executor whose second argument is twice the processor count, capped at 8.
 */
package app.mediation;

import app.task.TaskExecutor;

public abstract class ThreadPools {
    public static final TaskExecutor computationPool = new TaskExecutor("computation thread", 1, 1);
    /**
     * 2 processors give 4 and 6 processors give 8.
     */
    public static final TaskExecutor ioPool = new TaskExecutor("io thread", Math.min(Runtime.getRuntime().availableProcessors() * 2, 8), 1);
    public static final MainThreadExecutor uiPool = new MainThreadExecutor("ui thread", 1, 1);
}
