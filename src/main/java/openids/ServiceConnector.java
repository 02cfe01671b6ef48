/*
 * Connection callbacks for the identifier service that pass the connected binder to waiting
 * callers through a queue of capacity one. onServiceConnected and offer replace any queued binder,
 * and a disconnect empties the queue. unbind, also run when the binder dies, acts only while bound
 * is set: it clears the flag and the queue, then unbinds.
 */
package openids;

import static java.util.Objects.requireNonNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

import app.metrix.logging.Logger;

/**
 * Facilitates communication with the service.
 */
public final class ServiceConnector
        implements ServiceConnection, IBinder.DeathRecipient {
    public final Context context;
    public final LinkedBlockingQueue queue;
    public boolean bound;

    public ServiceConnector(Context context) {
        this.context = requireNonNull(context);
        // Capacity one means add throws once a binder is present, which is why offer clears the
        // queue first.
        this.queue = new LinkedBlockingQueue<IBinder>(1);
    }

    /**
     * Replaces the queued binder with the given one.
     */
    public void offer(IBinder binder) {
        try {
            // Without the clear, adding to a full queue would throw IllegalStateException and the
            // new binder would be lost.
            queue.clear();
            queue.add(binder);
        } catch (Exception e) {
            Logger.INSTANCE.log(e);
        }
    }

    public void unbind() {
        if (bound) {
            try {
                // The flag is cleared first, so a repeated unbind or a later binderDied does
                // nothing.
                bound = false;
                try {
                    queue.clear();
                } catch (Exception e) {
                    Logger.INSTANCE.log(e);
                }
                // Any failure from unbindService is logged, not thrown.
                context.unbindService(this);
            } catch (Exception e) {
                Logger.INSTANCE.logTagged("Utils", e);
            }
        }
    }

    @Override
    public void binderDied() {
        unbind();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        try {
            // Only the queue is emptied; bound stays set, so a later unbind still unbinds the
            // connection.
            queue.clear();
        } catch (Exception e) {
            Logger.INSTANCE.log(e);
        }
    }
}
