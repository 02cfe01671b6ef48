// Stand-in: RxJavaPlugins' scheduler creation (callRequireNonNull), under the name the app's scheduler copies call.
package plugins;

import java.util.concurrent.Callable;

import scheduling.Scheduler;

/** Creates a scheduler from the task that builds it; a task that gives none is refused. */
public final class SchedulerFactory {
    private SchedulerFactory() {
    }

    public static Scheduler create(Callable<Scheduler> task) {
        Scheduler scheduler;
        try {
            scheduler = task.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable result can't be null");
        }
        return scheduler;
    }
}
