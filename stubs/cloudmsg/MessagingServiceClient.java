// Stand-in: Play services' connected cloud-messaging client; its service is the proxy over the bound binder.
package cloudmsg;

import android.os.IBinder;

import apiclient.ServiceClient;

/** The client of the cloud messaging service; its service is the proxy over the bound binder. */
public final class MessagingServiceClient extends ServiceClient {
    private final ServiceProxy proxy;

    public MessagingServiceClient(IBinder binder) {
        this.proxy = new ServiceProxy(binder);
    }

    @Override
    public Object getService() {
        return proxy;
    }
}
