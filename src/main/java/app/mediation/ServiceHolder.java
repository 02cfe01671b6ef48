/*
 * Holds the EventCounters executor and a Context, along with a mutable retry counter that starts
 * at 0, a RETRY_DELAY constant and a shared static executor taken from
 * ThreadPools.computationPool.
 */
package app.mediation;

import android.content.Context;

import app.time.DurationFormatter;

import app.device.Duration;

import java.util.concurrent.Executor;

public final class ServiceHolder {

    /**
     * Built from 1000 through DurationFormatter.durationOf.
     */
    public static final Duration RETRY_DELAY = DurationFormatter.durationOf(1_000L);

    public final EventCounters service;

    public final Context context;

    /**
     * Public and mutable; the constructor sets it to 0 and nothing else in this class changes it.
     */
    public int retryCount;

    public ServiceHolder(EventCounters service, Context context) {

        this.retryCount = 0;
        this.service = service;
        this.context = context;
    }

    /** Where the WorkManager check runs. */
    public static final Executor executor = ThreadPools.computationPool;

    /** The task executor whose dispatcher waits for the check. */
    public final EventCounters getParent() {
        return this.service;
    }
}
