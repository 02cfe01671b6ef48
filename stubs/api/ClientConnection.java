// Stand-in: play-services' connection of one API client (client: the client it runs), as the
// sign-out task and the connection listener (app.mediation.ConnectionAwareDelegate) use it.
package api;

import com.google.android.gms.common.ConnectionResult;

public class ClientConnection {
    public Object client;
    /** The last failed connection result; with no calls queued the connection only keeps it. */
    public ConnectionResult lastFailure;

    public ClientConnection(Object client) {
        this.client = client;
    }

    public void handleConnectionFailure(ConnectionResult result) {
        lastFailure = result;
    }
}
