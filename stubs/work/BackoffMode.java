// Stand-in: WorkManager's BackoffPolicy (EXPONENTIAL, LINEAR), under the name the first commit's BackoffStrategyMap switches on.
package work;

/** How the wait between a task's retries grows. */
public enum BackoffMode {
    EXPONENTIAL,
    LINEAR
}
