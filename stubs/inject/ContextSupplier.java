// Stand-in: Dagger's javax.inject.Provider, under the name ComponentContainerImpl and SdkDispatcher2 implement.
package inject;

/** Hands out a value of a component graph (a context, a package name, a built service). */
public interface ContextSupplier {

    Object get();
}
