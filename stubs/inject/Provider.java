// Stand-in: firebase-components' Provider (an instance on each get), under the name the app's container copy and the deferred-provider stand-ins use.
package inject;

/** Supplies an instance on each get. */
public interface Provider {
    Object get();
}
