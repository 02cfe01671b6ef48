/*
 * Severity levels in ascending order; AppLogger compares them by declaration order.
 */
package app.logging;

public enum LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    WTF
}
