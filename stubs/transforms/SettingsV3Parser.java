// Stand-in for the crash reporter's internal version-3 settings transform (served by no registry
// under this name): the settings expire "cache_duration" seconds (an hour if absent) from now.
package transforms;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsParser;
import timing.TimeProvider;

public class SettingsV3Parser implements SettingsParser {
    public SettingsV3Parser(int kind) {
    }

    @Override
    public Settings parse(TimeProvider time, JSONObject json) {
        return new Settings(time.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L);
    }
}
