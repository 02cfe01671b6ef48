package scheduling;

/** A scheduler whose posted tasks can be taken back before they run. */
public interface TaskScheduler {
    void remove(Runnable task);
}
