package work;

/** How the wait between a task's retries grows. */
public enum BackoffMode {
    EXPONENTIAL,
    LINEAR
}
