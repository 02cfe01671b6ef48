// Stand-in: play-services' connection of one API client (client: the client it runs), as the
// sign-out task reads it.
package api;

public class ClientConnection {
    public Object client;

    public ClientConnection(Object client) {
        this.client = client;
    }
}
