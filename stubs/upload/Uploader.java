/* Stand-in: datatransport's uploader as the app's merged lambdas read it (the real one keeps its
 * stores private): the event store and the client-health metrics store. */
package upload;

public final class Uploader {
    public final Object eventStore;
    public final Object metricsStore;

    public Uploader(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
