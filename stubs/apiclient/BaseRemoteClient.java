// Stand-in: play-services' base client of a remote service (disconnect ends its connection, with
// the reason).
package apiclient;

public abstract class BaseRemoteClient {
    public abstract void disconnect(String reason);
}
