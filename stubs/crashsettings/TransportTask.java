// Stand-in: the crash reporter's SettingsController fetch (parser, cache file store, request, context, published settings) and its settings logging, under the name MultiHolder uses.
package crashsettings;

import android.util.Log;

import org.json.JSONObject;

/**
 * A settings fetch and where its result goes: the parser, the cache file store, the request, the
 * context, and the references that publish the loaded settings.
 */
public final class TransportTask {
    public Object parser;
    public Object cacheStore;
    public Object request;
    public Object context;
    public Object settingsRef;
    public Object taskRef;

    public static void logSettings(JSONObject json, String prefix) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", prefix + json.toString());
        }
    }
}
