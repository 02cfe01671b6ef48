/*
 * Handler called by AppLogger.dispatch once for each report that passes the level check.
 */
package app.logging;

public interface LogEntry {
    void accept(Report2 report2);
}
