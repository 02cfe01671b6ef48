/* Stand-in: the Play services API client that a client builder builds. */
package client;

public interface ConnectedClient {
}
