/* Stand-in: the proxy of Play services' cloud-messaging service binder. */
package messaging;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class MessagingServiceProxy {
    public final IBinder remote;

    public MessagingServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /** Sends the parcel one way with the transaction code and recycles it. */
    public void transact(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
