// Stand-in: RxJava's computation scheduler settings (one thread per processor), under the name the app's scheduler copies read.
package core;

/**
 * The settings the shared schedulers (app.shared.ExecutorHolder) are built with: value is the
 * thread count of the computation scheduler, one thread per processor.
 */
public final class SchedulerSettings {
    public static final int value = Math.max(1, Runtime.getRuntime().availableProcessors());

    private SchedulerSettings() {
    }
}
