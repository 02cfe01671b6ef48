// Stand-in: the binder Play services' cloud-messaging service answers on, under the name MultiHolder uses.
package cloudmsg;

import binder.ResultCallbackBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** binder.ResultCallbackBinder under this name. */
public final class ResultCallback extends ResultCallbackBinder {
    public ResultCallback(MessagingClient client, TaskCompletionSource source) {
        super(client, source);
    }
}
