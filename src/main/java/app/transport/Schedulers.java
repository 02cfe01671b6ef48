/*
 * Holds two process-wide named schedulers: computation work runs on the shared computation pool,
 * and I/O work runs on a dedicated fixed pool of two threads.
 */
package app.transport;

import app.task.ThreadPools;

import executors.ExecutorScheduler;

import java.util.concurrent.Executors;

public abstract class Schedulers {
    public static final NamedScheduler computationScheduler = new NamedScheduler("computation thread", new ExecutorScheduler(ThreadPools.computation));
    public static final NamedScheduler ioScheduler = new NamedScheduler("io thread", new ExecutorScheduler(Executors.newFixedThreadPool(2)));
}
