package app.billing;

/**
 * The device details that the billing client's client-not-installed page receives; filled by
 * SwitchRunnable kind 11 before it opens the page.
 */
public class DeviceInfo {
    public String aid;
    public String androidId;
    public int clientVersion;
    public String manufacturer;
    public String model;
    public String packageName;
    public int sdkVersion;
    public String sku;
}
