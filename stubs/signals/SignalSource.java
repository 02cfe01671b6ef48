// Stand-in: Play services' trusted-time signal source, under the name MultiHolder's time-signal role uses.
package signals;

/** Where a time signal comes from. */
public interface SignalSource {
}
