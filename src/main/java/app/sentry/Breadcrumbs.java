package app.sentry;

import java.util.ArrayList;

import snapshot.StorageSnapshotSource;

public final class Breadcrumbs {
    /**
     * Plain ArrayList with no synchronization, so callers that share it across threads must lock
     * themselves.
     */
    public final ArrayList<StorageSnapshotSource> items = new ArrayList<>();

    /** The collectors, as the session component registers itself among them. */
    public final ArrayList<StorageSnapshotSource> getProviders() {
        return this.items;
    }
}
