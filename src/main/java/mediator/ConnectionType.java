/*
 * Six connection kinds in declaration order.
 */
package mediator;

public enum ConnectionType {
    Wifi,
    Mobile,
    VPN,
    Ethernet,
    NotConnected,
    Unknown
}
