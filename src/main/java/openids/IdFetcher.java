/*
 * Reads the device's open anonymous ID and tracking-limit flag through a bound system identifier
 * service. fetch binds the shared ServiceConnector unless a binder is already queued, then takes
 * the binder from the connector's one-slot queue. It wraps that binder as an IdentifierService:
 * the local object if the binder offers one, otherwise an IdentifierProxy. A failed bind, a
 * timeout or an interrupt all give an OaidInfo with both values null.
 */
package openids;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.TimeUnit;

import app.metrix.logging.Logger;
import app.device.OaidInfo;

/**
 * Fetches the open anonymous ID of the current device and whether tracking is limited.
 */
public final class IdFetcher {
    public final ServiceConnector connector;
    public final Context context;
    public int attempts;

    public IdFetcher(
            ServiceConnector connector,
            Context context
    ) {
        this.connector = requireNonNull(connector);
        this.context = requireNonNull(context);
    }

    /**
     * Fetches IDs, waiting up to three seconds for the service to connect.
     */
    public OaidInfo fetch() {
        final ServiceConnector connector = obtain(this.connector, context);
        final IdentifierService service = connector != null ? fetch(connector) : null;
        // The service calls run here, so a RemoteException that the proxy rethrows unchecked
        // propagates out of fetch.
        return new OaidInfo(
                service != null ? service.getOaid() : null,
                service != null ? service.isTrackingLimited() : null
        );
    }

    /**
     * Binds to the service unless a binder is already queued; returns null when binding fails.
     */
    private static ServiceConnector obtain(
            ServiceConnector connector,
            Context context
    ) {
        // A binder still queued from an earlier connection is reused without binding again.
        if (connector.queue.isEmpty()) {
            try {
                final Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                // bound is set before bindService, so unbind in each failure path really unbinds
                // and clears the queue.
                connector.bound = true;
                // A true result only means the bind started; the binder reaches the queue later
                // through onServiceConnected.
                final boolean bound = context.bindService(intent, connector, Context.BIND_AUTO_CREATE);
                if (bound) {
                    return connector;
                } else {
                    connector.unbind();
                }
            } catch (Exception e) {
                Logger.INSTANCE.logTagged("Utils", e);
                connector.unbind();
            } catch (Throwable t) {
                connector.unbind();
                // Errors other than Exception are rethrown after the same cleanup.
                throw t;
            }
            // Reached only after a failed bind; fetch then skips the wait and returns null values.
            return null;
        } else {
            return connector;
        }
    }

    private static IdentifierService fetch(ServiceConnector connector) {
        final IBinder binder;
        try {
            // Removes the binder from the queue, blocking up to 3000 ms for onServiceConnected to
            // supply it; a timeout gives null.
            binder = (IBinder) connector.queue.poll(3000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger.INSTANCE.logTagged("Utils", e);
            return null;
        }
        return binder != null ? select(connector, binder) : null;
    }

    private static IdentifierService select(ServiceConnector connector, IBinder binder) {
        // poll took the binder out, so it is put back for the next fetch to reuse without
        // rebinding.
        connector.offer(binder);
        final IInterface localService =
                binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        // A service object in the same process is used directly; otherwise calls go through the
        // proxy's transact.
        if (localService != null && (localService instanceof IdentifierService)) {
            return (IdentifierService) localService;
        }
        final IdentifierProxy identifierProxy = new IdentifierProxy();
        identifierProxy.remote = binder;
        return identifierProxy;
    }
}
