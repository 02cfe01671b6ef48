/*
 * Runs as the connect step: it stores the binder on the connector's ServiceConnectionManager, and
 * the disconnect step later sets it back to null.
 */
package app.services.tasks;

import android.os.IBinder;

import app.mediation.ServiceConnector;
import app.services.ServiceConnectionManager;

/** The connect step: the connector's manager keeps the service's binder. */
public final class BinderTask implements Runnable {
    public final ServiceConnector connector;
    public final IBinder binder;

    public BinderTask(ServiceConnector connector, IBinder binder) {
        this.connector = connector;
        this.binder = binder;
    }

    /**
     * The cast needs connector.target to be a ServiceConnectionManager.
     */
    @Override
    public void run() {
        ((ServiceConnectionManager) connector.target).binder = binder;
    }
}
