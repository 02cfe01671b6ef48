/*
 * Stand-in: Play services' trusted-time API client. No Play services run here: it only keeps what
 * it was built with.
 */
package clients;

import android.content.Context;

import api.ApiSettings;
import client.ApiOptions;

public final class ApiClient {
    public static final Object API = new Object();
    public final Context context;
    public final Object api;
    public final ApiOptions options;
    public final ApiSettings settings;

    public ApiClient(Context context, Object api, ApiOptions options, ApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
