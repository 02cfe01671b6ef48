package app.singleton;

/**
 * A provider that caches what its source gives (DoubleCheck, SingleCheck).
 */
public interface InstanceSource extends Provider {
}
