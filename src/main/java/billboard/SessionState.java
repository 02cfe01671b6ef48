/*
 * Lifecycle stages of a session: initiated, active, paused and terminated.
 */
package billboard;

public enum SessionState {
    INITIATED,
    ACTIVE,
    PAUSED,
    TERMINATED;

}
