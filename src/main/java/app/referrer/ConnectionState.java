/*
 * Three states for the referrer service connection, from disconnected to connected.
 */
package app.referrer;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
