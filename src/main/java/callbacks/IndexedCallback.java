package callbacks;

import app.mediation.EventCounters;
import app.singleton.ComponentDeferredSource;

/**
 * A factory of the object graph; the kind picks what get() builds (27: the event counters).
 */
public final class IndexedCallback implements ComponentDeferredSource {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new EventCounters();
    }
}
