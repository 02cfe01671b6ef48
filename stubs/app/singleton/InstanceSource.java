// Stand-in: Dagger's caching Provider (the type DoubleCheck.provider and SingleCheck.provider return), under the name the first commit's copies use.
package app.singleton;

/**
 * A provider that caches what its source gives (DoubleCheck, SingleCheck).
 */
public interface InstanceSource extends Provider {
}
