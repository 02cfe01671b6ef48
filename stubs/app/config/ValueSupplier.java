// Stand-in: the measurement library's flag value supplier, under the name the first commit's FlagValue copy uses.
package app.config;

/** Supplies a flag's current value. */
public interface ValueSupplier {
    Object getValue();
}
