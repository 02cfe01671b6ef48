/*
 * Wi-Fi connection whose name is always "wifi" and which carries the SSID as given.
 */
package app.device2;

public final class WifiConnectionType extends ConnectionType {

    public final String ssid;

    public WifiConnectionType(String newssid) {
        super("wifi");
        this.ssid = newssid;
    }
}
