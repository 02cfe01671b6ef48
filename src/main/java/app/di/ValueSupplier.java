package app.di;

/** Supplies a value; ScopedProvider calls it once and keeps the result. */
public interface ValueSupplier {
    Object get();
}
