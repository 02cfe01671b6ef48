package app.services;

import app.mediation.ServiceConnector;

/** Kind 1, the disconnect step: the connector's manager drops the service's binder. */
public final class ConnectionRunnable implements Runnable {
    public final ServiceConnector connector;
    public final int kind;

    public ConnectionRunnable(ServiceConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ServiceConnectionManager) connector.target).binder = null;
        }
    }
}
