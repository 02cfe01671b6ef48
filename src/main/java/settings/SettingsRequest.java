package settings;

/** What a settings fetch asks with: the app instance's identifier. */
public final class SettingsRequest {
    public final String instanceId;

    public SettingsRequest(String instanceId) {
        this.instanceId = instanceId;
    }
}
