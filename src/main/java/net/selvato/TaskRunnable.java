/*
 * Stores one target and an int kind, then in run casts the target to the type that kind expects.
 * Kind 0 fails a TaskCompletionSource with a TIMEOUT IOException. Kind 1 force-releases a held
 * wake lock, 2 disconnects a signed-out client, 3 reports a ConnectionResult to a handler's
 * listener and 4 calls a cancel listener. Any other kind sets a layered view background. Kind and
 * target type are tied only by the casts, so a mismatched pair throws ClassCastException at run
 * time.
 */
package net.selvato;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Objects;

import api.ClientConnection;
import api.ConnectionHandler;
import apiclient.BaseRemoteClient;
import holder.ValueHolder;
import taskcallback.CancelCallback;
import unity.player.BackgroundImageView;
import unity.player.BackgroundSetter;
import wakelock.WakeLockWrapper;

/** Runs one of several deferred actions, selected by {@code kind}. */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;


    /**
     * Fixes kind to 3, so the target is a ConnectionHandler; requireNonNull makes a null handler
     * fail here rather than later inside run.
     */
    public TaskRunnable(ConnectionHandler handler) {
        this.kind = 3;
        Objects.requireNonNull(handler);
        this.target = handler;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Fails the pending request with a timeout.
                IOException timeoutException = new IOException("TIMEOUT");
                // trySetException returns false if the task has already completed; both paths
                // return, so the result only decides whether the warning is logged.
                if (((TaskCompletionSource) this.target).trySetException(timeoutException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 1:
                // Forces a still-held wake lock to be released.
                WakeLockWrapper wakeLock = (WakeLockWrapper) this.target;
                // The check and release run while holding the wrapper's lock, so code that syncs
                // on the same lock cannot change the held state in between.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.release();
                        // If one release left it held, count is set to 1 before releaseRemaining
                        // is called.
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.releaseRemaining();
                        }
                    }
                }
                return;
            case 2:
                ClientConnection connection = (ClientConnection) ((ValueHolder) this.target).value;
                // For a client whose class is com.x.Foo, the message reads "com.x.Foo
                // disconnecting because it was signed out."
                String message = connection.client.getClass().getName().concat(" disconnecting because it was signed out.");
                BaseRemoteClient remoteClient = (BaseRemoteClient) connection.client;
                remoteClient.disconnect(message);
                return;
            case 3:
                ConnectionHandler handler = (ConnectionHandler) this.target;
                // Reports status code 4, with a null PendingIntent and a null message.
                handler.connectionListener.onConnectionResult(new ConnectionResult(4, null, null));
                return;
            case 4:
                CancelCallback callback = (CancelCallback) this.target;
                // The listener is read and invoked under the callback's lock; a null listener
                // means nothing is called.
                synchronized (callback.lock) {
                    OnCanceledListener onCanceledListener = (OnCanceledListener) callback.listener;
                    if (onCanceledListener != null) {
                        onCanceledListener.onCanceled();
                    }
                }
                return;
            default:
                // Draws the bitmap over a black background.
                ColorDrawable colorDrawable = new ColorDrawable(-16777216);
                BackgroundImageView view = ((BackgroundSetter) this.target).view;
                // The colour is the first layer, so it draws underneath the bitmap; view.bitmap is
                // read when run executes, not when the task was built.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, new BitmapDrawable(view.getResources(), view.bitmap)});
                view.setBackground(layerDrawable);
                return;
        }
    }

    /**
     * Performs no checks. A null object throws NullPointerException in every branch of run, and
     * kind and object type must match for the casts to succeed.
     */
    public TaskRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }
}
