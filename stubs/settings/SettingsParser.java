// Stand-in for the crash reporter's internal settings transform (served by no registry under this
// name): settings JSON read into Settings.
package settings;

import org.json.JSONException;
import org.json.JSONObject;

import timing.TimeProvider;

public interface SettingsParser {
    Settings parse(TimeProvider time, JSONObject json) throws JSONException;
}
