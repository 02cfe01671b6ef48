// Stand-in: Dagger's javax.inject.Provider, under the name the first commit's ScopedProvider (a DoubleCheck copy) calls.
package app.di;

/** Supplies a value; ScopedProvider calls it once and keeps the result. */
public interface ValueSupplier {
    Object get();
}
