// Stand-in: Play services' connected cloud-messaging client; its service is the proxy over the bound binder.
package cloudmsg;

import android.os.IBinder;

import apiclient.ServiceClient;

public final class MessagingServiceClient extends ServiceClient {
    public MessagingServiceClient(IBinder binder) {
        service = new ServiceProxy(binder);
    }
}
