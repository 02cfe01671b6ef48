package app.config;

/** Reads one flag's value. */
public interface FlagSource {
    Object getFlagValue();
}
