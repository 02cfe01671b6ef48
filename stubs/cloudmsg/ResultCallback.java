// Stand-in: the binder Play services' cloud-messaging service answers on, under the name MultiHolder uses.
package cloudmsg;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder a service answers a request on; its first answer completes the task. */
public final class ResultCallback extends Binder {
    public final MessagingClient client;
    public final TaskCompletionSource source;

    public ResultCallback(MessagingClient client, TaskCompletionSource source) {
        this.client = client;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        source.trySetResult(null);
        return true;
    }
}
