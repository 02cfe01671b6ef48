/*
 * Base for connection kinds, each carrying a name fixed at construction.
 */
package app.device2;

public abstract class ConnectionType {

    public final String name;

    public ConnectionType(String s) {
        name = s;
    }
}
