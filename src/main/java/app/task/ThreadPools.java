package app.task;

/**
 * Shared pools: computation has one core thread, io has two, and ui posts to the main thread. All
 * use kind 0, which does not log cancellations.
 */
public abstract class ThreadPools {
    public static final TaskExecutor computation = new TaskExecutor("computation thread", 1, 0);
    public static final TaskExecutor io = new TaskExecutor("io thread", 2, 0);
    public static final MainThreadExecutor ui = new MainThreadExecutor("ui thread", 1, 0);
    /** The executor that network callbacks run on: the computation pool. */
    public static final TaskExecutor callbackExecutor = computation;
}
