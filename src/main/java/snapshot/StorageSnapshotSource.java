package snapshot;

import java.util.Map;

/**
 * A collector of data that each Sentry report carries.
 */
public interface StorageSnapshotSource {
    Map getSessionCount();

    /** The data this collector adds to a report. */
    default Map getReportData() {
        return getSessionCount();
    }
}
