// Stand-in: Play services' ShareableTimeSignalSupplierAdapter (signals from a loaded source on an executor), under the name MultiHolder's time-signal role uses.
package signals;

/** Supplies signals from a loaded source, running its work on the given executor. */
public final class SignalSupplier {
    public final SignalCache cache;
    public final SignalSource source;
    public final ExecutorBinding executor;

    public SignalSupplier(SignalCache cache, SignalSource source, ExecutorBinding executor) {
        this.cache = cache;
        this.source = source;
        this.executor = executor;
    }
}
