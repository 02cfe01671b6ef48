/*
 * Wraps a ValueSupplier so that later calls to get return the first value it produced. It uses
 * double-checked locking on the volatile instance field, with a private sentinel marking the unset
 * state. Wrapping an existing ScopedProvider returns it unchanged.
 */
package app.di;

public final class ScopedProvider implements Provider2 {
    /**
     * The sentinel differs from every supplied value, null included, so a null result is cached
     * like any other.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueSupplier provider;
    public volatile Object instance;

    public static Provider2 of(ValueSupplier valueSupplier) {
        // Already-scoped suppliers are returned as they are, so wrapping twice never adds a second
        // cache layer.
        if ((Object) valueSupplier instanceof ScopedProvider) {
            return (Provider2) valueSupplier;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = valueSupplier;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object obj;
        Object obj2 = this.instance;
        Object obj3 = UNINITIALIZED;
        if (obj2 == obj3) {
            synchronized (this) {
                obj2 = this.instance;
                if (obj2 == obj3) {
                    obj2 = this.provider.get();
                    Object obj4 = this.instance;
                    // A reentrant get on the same thread inside provider.get may already have
                    // stored a value; an identical value is accepted, a different one fails.
                    if (!(obj4 == obj3 || obj4 == obj2)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj4 + " & " + obj2 + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj2;
                    // Once the value is stored, instance no longer equals the sentinel, so the
                    // supplier is never read again and can be dropped.
                    this.provider = null;
                }
            }
            obj = obj2;
        } else {
            obj = obj2;
        }
        return obj;
    }
}
