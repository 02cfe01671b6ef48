/*
 * Two insertion-ordered maps, pending states and sub-requests, both empty at construction and tied
 * to the owning WaterfallManager.
 */
package mediator;

import java.util.LinkedHashMap;

public final class StateMaps {
    public final WaterfallManager parent;
    public final LinkedHashMap pendingStates;
    public final LinkedHashMap subRequests;

    public StateMaps(WaterfallManager parent) {
        this.parent = parent;
        this.subRequests = new LinkedHashMap();
        this.pendingStates = new LinkedHashMap();
    }
}
