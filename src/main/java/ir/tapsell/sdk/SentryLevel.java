package ir.tapsell.sdk;

/**
 * Severity of a crash-report event; getValue is the level string the store's API takes.
 */
public enum SentryLevel {
    DEBUG("debug"),
    INFO("info"),
    WARNING("warning"),
    ERROR("error"),
    FATAL("fatal");

    private final String value;

    SentryLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
