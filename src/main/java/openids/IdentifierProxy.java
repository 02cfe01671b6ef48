/*
 * Client-side proxy that reads the identifier service's values with Binder transactions on the
 * remote binder. Each call writes the interface token, sends its transaction code and checks the
 * reply for a remote exception. It then reads one value and recycles both parcels in the finally
 * block, whether or not the call succeeded.
 */
package openids;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class IdentifierProxy implements IdentifierService {
    public IBinder remote;

    @Override
    public String getOaid() {
        try {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // getOaid sends code 1 and isTrackingLimited sends code 2; the service must use
                // the same codes.
                this.remote.transact(1, data, reply, 0);
                // readException throws any exception the service wrote into the reply, before the
                // value is read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            // rethrow passes the checked RemoteException on unchanged, because the interface
            // methods declare no throws clause.
            throw rethrow(e);
        }
    }

    @Override
    public IBinder asBinder() {
        // Returns the wrapped binder, which is null until remote is set.
        return this.remote;
    }

    @Override
    public boolean isTrackingLimited() {
        try {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            boolean limited = false;
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int counts as limited, and zero as not limited.
                if (reply.readInt() != 0) {
                    limited = true;
                }
                return limited;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws the given exception without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
