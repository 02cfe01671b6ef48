/*
 * A ServiceConnection with behaviours chosen by mode. In modes 0 and 1 the connected binder goes
 * into a one-slot queue that a waiting thread can take from; they differ only in whether an
 * interrupted put is logged, and both ignore disconnects. The manager constructor sets mode 2,
 * which logs each event and posts a BinderTask or a ConnectionRunnable to the manager's handler.
 */
package app.mediation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.logging.Logger2;

import app.services.ConnectionRunnable;
import app.services.ServiceConnectionManager;
import app.services.tasks.BinderTask;

import java.util.concurrent.ArrayBlockingQueue;

public final class ServiceConnector implements ServiceConnection {

    /**
     * Either the one-slot queue built by the int constructor or the ServiceConnectionManager
     * passed to the other constructor.
     */
    public final Object target;
    public final int mode;

    public ServiceConnector(ServiceConnectionManager manager) {

        mode = 2;
        this.target = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        switch (mode) {
            case 0: {
                // put blocks while the slot is full, so a second connection waits until the first
                // binder has been taken.
                try {
                    ((ArrayBlockingQueue) target).put(binder);
                } catch (InterruptedException unused) {
                }
                return;
            }
            case 1: {
                try {
                    ((ArrayBlockingQueue) target).put(binder);
                } catch (InterruptedException e) {
                    // Unlike mode 0, this mode logs the interrupted hand-over instead of dropping
                    // it silently.
                    Logger2.AnalyticsLogger.log("Utils", "Exception trying to parse GMS connection", e);
                }
                return;
            }
            default: {
                ServiceConnectionManager client = (ServiceConnectionManager) target;
                client.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name);
                // The binder work is moved onto the manager's handler instead of running inside
                // this callback.
                BinderTask task = new BinderTask(this, binder);
                client.getHandler().post(task);
            }
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (mode) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            default: {
                ServiceConnectionManager client = (ServiceConnectionManager) target;
                // Disconnect handling also runs on the manager's handler, after it is logged.
                client.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
                ConnectionRunnable task = new ConnectionRunnable(this, 1);
                client.getHandler().post(task);
            }
        }

    }

    public ServiceConnector(int mode) {

        this.mode = mode;
        // The queue hands the bound binder over to the thread waiting for it
        switch (mode) {
            case 0: {
                // A capacity of 1 means the queue holds at most one binder at a time.
                this.target = new ArrayBlockingQueue(1);
                return;
            }
            case 1: {
                this.target = new ArrayBlockingQueue(1);
                return;
            }
            default:
                this.target = new ArrayBlockingQueue(1);
        }

    }
}
