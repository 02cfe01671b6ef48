package signals;

/** Where a time signal comes from. */
public interface SignalSource {
}
