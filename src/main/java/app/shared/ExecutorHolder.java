/*
 * Creates two shared schedulers from SchedulerTask(4) and SchedulerTask(1) at class
 * initialization, and the static block then builds two more and discards them.
 */
package app.shared;

import core.SchedulerSettings;

import plugins.SchedulerFactory;

import scheduling.Scheduler;

import tasks.SchedulerTask;

public abstract class ExecutorHolder {

    public final static Scheduler primaryExecutor = SchedulerFactory.create(new SchedulerTask(4));
    public final static Scheduler secondaryExecutor = SchedulerFactory.create(new SchedulerTask(1));

    static {
        // Field initializers above run first, so these extra schedulers are created after the two
        // kept ones.
        SchedulerFactory.create(new SchedulerTask(2));
        // the value itself is not used
        int settingsValue = SchedulerSettings.value;
        SchedulerFactory.create(new SchedulerTask(3));
    }
}
