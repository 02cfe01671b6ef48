package cloudmsg;

import android.content.Context;

/** The app's side of the cloud messaging service. */
public final class MessagingClient {
    public final Context context;

    public MessagingClient(Context context) {
        this.context = context;
    }
}
