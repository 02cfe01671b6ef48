/*
 * Bundles the task scheduler, config store, event counters and user id provider, exposing each
 * through a getter. getUserIdProvider and getUserIdHandler return the same provider.
 * getUserIdState asks that provider for its state on every call.
 */
package app.mediation;

import app.billboard.ConfigFetchFunction;

import scheduler.TaskScheduler;

import app.userid.UserIdProvider;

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

    public final MoshiPreferenceStore getConfig() {
        return this.cache;
    }

    public final TaskScheduler getScheduler() {
        return this.dataSource;
    }

    public final UserIdProvider getUserIdProvider() {
        return this.tracker;
    }

    public final UserIdProvider getUserIdHandler() {
        return this.tracker;
    }

    /**
     * Not cached: each call asks the provider again.
     */
    public final IdHolder getUserIdState() {
        return this.tracker.getUserIdState();
    }

    /**
     * Schedules the periodic config fetch when "configUpdateEnabled" is set, else cancels it; the
     * body is the bound reference's (ConfigFetchFunction, its last case).
     */
    public final void scheduleConfigCaptureTaskIfEnabled() {
        new ConfigFetchFunction(0, this, ServiceContainer.class, "scheduleConfigCaptureTaskIfEnabled",
                "scheduleConfigCaptureTaskIfEnabled()V", 0, 5).invoke();
    }
}
