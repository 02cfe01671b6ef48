// Stand-in: the proxy of Play services' cloud-messaging service binder, under the name MultiHolder uses.
package cloudmsg;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends one-way requests to a bound service's binder. */
public final class ServiceProxy {
    private final IBinder binder;

    public ServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    /** Sends data as call code, then recycles it; a dead binder's RemoteException comes out unchecked. */
    public void transact(Parcel data, int code) {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
