package calls;

import android.os.RemoteException;

/** A call made on a connected service client, completing the given task source. */
public interface ClientCall {
    void accept(Object client, Object completionSource) throws RemoteException;
}
