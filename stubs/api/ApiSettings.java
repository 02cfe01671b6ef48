/* Stand-in: Play services' settings of a client API; only the default settings are used. */
package api;

public final class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
