// Stand-in: Play services' cloud-messaging client as MultiHolder's call reads it (the context it runs in).
package cloudmsg;

import android.content.Context;

/** The app's side of the cloud messaging service. */
public final class MessagingClient {
    public final Context context;

    public MessagingClient(Context context) {
        this.context = context;
    }
}
