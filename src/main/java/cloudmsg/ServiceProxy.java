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

    /** Sends data as call code, then recycles it. */
    public void transact(Parcel data, int code) throws RemoteException {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
