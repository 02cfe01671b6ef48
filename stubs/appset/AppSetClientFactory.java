// Stand-in for Google Play services' app set API. A registry serves that library
// (com.google.android.gms:play-services-appset), but the app reaches it under other names
// (appset.AppSetClientFactory.getClient, then getVelvoTorInfo on the client), which the library
// does not have, and its client only asks the Play services process, which is not rebuilt. Asking
// for a client fails, as on a device without those services, and the core's setup then goes on
// without an app set id.
package appset;

import android.content.Context;

public final class AppSetClientFactory {
    private AppSetClientFactory() {
    }

    public static Object getClient(Context context) {
        throw new IllegalStateException("Play services app set API is not available");
    }
}
