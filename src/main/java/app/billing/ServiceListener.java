/*
 * Listener told when a service connects, fails to connect, or disconnects.
 */
package app.billing;

public interface ServiceListener {
    void connected();

    void couldNotConnect();

    void disconnect();
}
