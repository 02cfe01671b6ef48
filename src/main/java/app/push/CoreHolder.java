/*
 * Holds one LazyComponents instance in a final, publicly readable field.
 */
package app.push;

public final class CoreHolder {
    public final LazyComponents core;

    public CoreHolder(LazyComponents core) {
        this.core = core;
    }
}
