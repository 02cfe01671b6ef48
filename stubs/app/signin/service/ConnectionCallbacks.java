// Stand-in: Play services' service-connection callbacks, which ServiceConnectionWrapper hands each event to.
package app.signin.service;

import android.content.ComponentName;
import android.os.IBinder;

public interface ConnectionCallbacks {
    void onServiceConnected(ComponentName name, IBinder binder);

    void onServiceDisconnected(ComponentName name);
}
