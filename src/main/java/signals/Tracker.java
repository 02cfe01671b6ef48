package signals;

/** Told when loading a signal source failed. */
public interface Tracker {
    void onFailure();
}
