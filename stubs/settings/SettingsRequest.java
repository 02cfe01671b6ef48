// Stand-in: the crash reporter's SettingsRequest (the app instance's identifier), under the name the app's copies use.
package settings;

/** What a settings fetch asks with: the app instance's identifier. */
public final class SettingsRequest {
    public final String instanceId;

    public SettingsRequest(String instanceId) {
        this.instanceId = instanceId;
    }
}
