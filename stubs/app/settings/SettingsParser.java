// Stand-in: the crash reporter's SettingsJsonTransform, under the name SignalCollector implements.
package app.settings;

import app.profile.MultiRoleCallback;

import org.json.JSONObject;

/** Turns the crash-report settings JSON into Settings. */
public interface SettingsParser {
    Settings createConfig(MultiRoleCallback callback, JSONObject json);
}
