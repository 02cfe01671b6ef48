/*
 * Forwards each platform ServiceConnection connect and disconnect event, with its arguments
 * unchanged, to the ConnectionCallbacks passed to the constructor.
 */
package app.signin.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionWrapper implements ServiceConnection, ServiceCallbacks {
    public final ConnectionCallbacks a;

    public ServiceConnectionWrapper(ConnectionCallbacks connectionCallbacks) {
        this.a = connectionCallbacks;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The component name and binder are passed through as given, with no work done before or
        // after the call.
        this.a.onServiceConnected(componentName, iBinder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.a.onServiceDisconnected(componentName);
    }
}
