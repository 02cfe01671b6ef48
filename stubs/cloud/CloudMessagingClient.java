/* Stand-in: Play services' cloud-messaging client; hands on to the library's own Rpc. */
package cloud;

import android.content.Context;

import com.google.android.gms.cloudmessaging.Rpc;

public class CloudMessagingClient extends Rpc {
    public CloudMessagingClient(Context context) {
        super(context);
    }
}
