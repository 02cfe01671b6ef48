/*
 * Stand-in: the binder through which Play services' cloud-messaging service answers a call; the
 * answer completes the task source.
 */
package binder;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultCallbackBinder extends Binder {
    /** The messaging client that made the call. */
    public final Object client;
    public final TaskCompletionSource result;

    public ResultCallbackBinder(Object client, TaskCompletionSource result) {
        this.client = client;
        this.result = result;
    }
}
