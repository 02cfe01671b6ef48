// Stand-in: the measurement library's flag value source, under the name SignalCollector implements.
package app.config;

/** Reads one flag's value. */
public interface FlagSource {
    Object getFlagValue();
}
