// Stand-in: Dagger's javax.inject.Provider, under the name MultiHolder implements.
package app.dispatch;

/** Hands out a value that a component graph needs (MultiHolder's get(), chosen by its kind). */
public interface ContextSupplierAlias {
    Object get();
}
