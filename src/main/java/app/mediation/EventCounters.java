package app.mediation;

import json.poly.Counter;

/**
 * Four separate counters, created per instance and never reassigned.
 */
public final class EventCounters {
    public final Counter clickCounts;
    public final Counter impressionCounts;
    public final Counter sessionCounts;
    public final Counter verifyCounts;

    public EventCounters() {
        this.sessionCounts = new Counter();
        this.impressionCounts = new Counter();
        this.clickCounts = new Counter();
        this.verifyCounts = new Counter();
    }
}
