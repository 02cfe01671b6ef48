// Stand-in for Google Play services' app set API (com.google.android.gms.appset), which no
// registry here serves: Play services are not rebuilt. Asking for a client fails, as on a device
// without those services, and the core's setup then goes on without an app set id.
package appset;

import android.content.Context;

public final class AppSetClientFactory {
    private AppSetClientFactory() {
    }

    public static Object getClient(Context context) {
        throw new IllegalStateException("Play services app set API is not available");
    }
}
