// Stand-in: firebase-components' Dependency (its key, injection and cardinality), under the name the app's container copy reads.
package components;

/**
 * One dependency a ComponentSpec declares: the key it is looked up under, how it is injected
 * (0 directly, 2 deferred, any other value as a provider) and its cardinality (2: a set of all
 * values registered under the key).
 */
public final class DependencyEntry {
    public final DependencyKey key;
    public final int cardinality;
    public final int injection;

    public DependencyEntry(DependencyKey key, int cardinality, int injection) {
        this.key = key;
        this.cardinality = cardinality;
        this.injection = injection;
    }
}
