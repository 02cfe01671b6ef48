package app.services;

import android.os.Handler;
import android.os.IBinder;

import app.logging.AppLogger;

/**
 * A bound service's connection as app.mediation.ServiceConnector (mode 2) reports it: the connect
 * and disconnect steps run on handler, and binder holds the service while it is connected.
 */
public final class ServiceConnectionManager {
    public final AppLogger logger;
    public final Handler handler;
    public IBinder binder;

    public ServiceConnectionManager(AppLogger logger, Handler handler) {
        this.logger = logger;
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }
}
