package app.mediation;

import scheduler.TaskScheduler;

import user.UserIdProvider;

/**
 * Groups the scheduler, preference cache, event counters and user id provider passed in. None of
 * these can be reassigned.
 */
public final class ServiceContainer {
    public final MoshiPreferenceStore cache;
    public final EventCounters counters;
    public final TaskScheduler dataSource;
    public final UserIdProvider tracker;

    public ServiceContainer(TaskScheduler taskScheduler, MoshiPreferenceStore moshiPreferenceStore, EventCounters eventCounters, UserIdProvider userIdProvider) {
        this.dataSource = taskScheduler;
        this.cache = moshiPreferenceStore;
        this.counters = eventCounters;
        this.tracker = userIdProvider;
    }
}
