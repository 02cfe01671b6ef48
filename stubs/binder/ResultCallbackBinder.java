/*
 * Stand-in: the binder through which Play services' cloud-messaging service answers a call; the
 * answer completes the task source.
 */
package binder;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultCallbackBinder extends Binder {
    /** The messaging client that made the call. */
    public final Object client;
    public final TaskCompletionSource result;

    public ResultCallbackBinder(Object client, TaskCompletionSource result) {
        this.client = client;
        this.result = result;
    }

    /** The service's first answer completes the task; no caller reads a value from it. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        result.trySetResult(null);
        return true;
    }
}
