// Stand-in: play-services' handler of one service connection attempt, whose listener is told the
// connection's result.
package api;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionHandler {
    /** Told the result of the connection attempt. */
    public interface ConnectionListener {
        void onConnectionResult(ConnectionResult result);
    }

    public final ConnectionListener connectionListener;

    public ConnectionHandler(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }
}
