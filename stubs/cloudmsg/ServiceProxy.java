// Stand-in: the proxy of Play services' cloud-messaging service binder, under the name MultiHolder uses.
package cloudmsg;

import android.os.IBinder;

import messaging.MessagingServiceProxy;

/** messaging.MessagingServiceProxy under this name. */
public final class ServiceProxy extends MessagingServiceProxy {
    public ServiceProxy(IBinder binder) {
        super(binder);
    }
}
