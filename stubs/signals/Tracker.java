// Stand-in: Play services' trusted-time load-failure tracker, under the name MultiHolder's time-signal role uses.
package signals;

/** Told when loading a signal source failed. */
public interface Tracker {
    void onFailure();
}
