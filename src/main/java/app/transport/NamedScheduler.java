/*
 * Scheduler that names its work: each new worker pairs this name with a fresh worker taken from
 * the executor scheduler.
 */
package app.transport;

import executors.ExecutorScheduler;

import scheduling.Scheduler;
import scheduling.Worker2;

public final class NamedScheduler extends Scheduler {
    public final String name;
    public final ExecutorScheduler executor;

    public NamedScheduler(String name, ExecutorScheduler executor) {
        this.name = name;
        this.executor = executor;
    }

    @Override
    public final Worker2 createWorker() {
        return new NamedWorker(this.name, this.executor.createWorker());
    }
}
