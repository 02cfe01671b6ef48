// Stand-in: RxJava's ExecutorScheduler, under the name the app's scheduler copies use.
package executors;

import java.util.concurrent.Executor;
import scheduling.Scheduler;
import scheduling.Worker2;
import workers.ExecutorWorker;

/** A scheduler whose workers run their tasks on one executor. */
public final class ExecutorScheduler extends Scheduler {
    public final Executor executor;

    public ExecutorScheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public Worker2 createWorker() {
        return new ExecutorWorker(executor);
    }
}
