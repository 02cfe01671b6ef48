/*
 * Connection kinds with a fixed name and no extra data, offered as four shared instances. The
 * constructor is public, so reference comparison matches only these four.
 */
package app.device2;

public final class FixedConnectionType extends ConnectionType {

    public static final FixedConnectionType ETHERNET = new FixedConnectionType("ethernet");

    public static final FixedConnectionType NOT_CONNECTED = new FixedConnectionType("notConnected");

    public static final FixedConnectionType UNKNOWN = new FixedConnectionType("unknown");

    public static final FixedConnectionType VPN = new FixedConnectionType("VPN");

    public FixedConnectionType(String name) {
        super(name);
    }
}
