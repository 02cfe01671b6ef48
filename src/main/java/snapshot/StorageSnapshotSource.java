package snapshot;

import java.util.Map;

/**
 * A collector of data that each Sentry report carries.
 */
public interface StorageSnapshotSource {
    Map<String, Object> getSessionCount();

    /** The data this collector adds to a report. */
    default Map<String, Object> getReportData() {
        return getSessionCount();
    }
}
