// Stand-in for the crash reporter's internal default settings transform (served by no registry
// under this name): default settings, which expire an hour from now.
package transforms;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsParser;
import timing.TimeProvider;

public class DefaultSettingsParser implements SettingsParser {
    public DefaultSettingsParser(int kind) {
    }

    @Override
    public Settings parse(TimeProvider time, JSONObject json) {
        return new Settings(time.currentTimeMillis() + 3600 * 1000L);
    }
}
