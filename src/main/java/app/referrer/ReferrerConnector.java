/*
 * Fetches install referrer data through a service listener, forwards the result, then releases the
 * service. fetchReferrer runs FetchReferrerLambda only when serviceListener is set, passes any
 * ReferrerData to the target held in metrixReferrer and its duration to updateDuration, or calls j
 * on that target when no data came back. Afterwards it detaches the listener according to its kind
 * and returns the state to DISCONNECTED. serviceListener must be set before the call, or the fetch
 * logs an error and counts as missing data.
 */
package app.referrer;

import android.content.Context;

import ir.dorravo.referrer.ReferrerData;
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver;

import app.device.Duration;
import app.inapp.NotificationParams;
import app.logging.Logger2;
import app.referrer2.InstallReferrerClient2;
import app.service.ServiceBinder;
import app.state.StateProvider;
import kotlin.Unit;

public final class ReferrerConnector {

    public final Context context;
    public StateProvider serviceListener;
    /**
     * DISCONNECTED at construction; fetchReferrer sets CONNECTED on entry and DISCONNECTED at its
     * end, and CONNECTING is never set here.
     */
    public ConnectionState state;
    /**
     * Optional; when null, neither the fetched data nor the missing-data outcome is forwarded.
     */
    public NotificationParams metrixReferrer;

    public ReferrerConnector(Context context) {
        context.getClass();
        this.context = context;
        state = ConnectionState.DISCONNECTED;
    }

    public final void fetchReferrer() {
        state = ConnectionState.CONNECTED;
        FetchReferrerLambda fetchLambda = new FetchReferrerLambda(this, 1);
        Object result;
        // Without a service listener the fetch is skipped, logged as an error, and treated exactly
        // like a null result.
        if (serviceListener == null) {
            Logger2.instance.error("Referrer", "Cafebazaar", "Cafebazaar service was not connected on usage.");
            result = null;
        } else {
            result = fetchLambda.invoke();
        }
        ReferrerData referrer = (ReferrerData) result;
        // handled ends as null exactly when no ReferrerData was obtained, which triggers the j
        // call below.
        Unit handled = Unit.INSTANCE;
        if (referrer != null) {
            NotificationParams publisherParams = metrixReferrer;
            if (publisherParams != null) {
                ((ir.dorravo.referrer.b_2) publisherParams.target).d(referrer);
            }
            Duration duration = referrer.c;
            // A null duration skips updateDuration, but the data has already been forwarded above.
            if (duration != null) {
                StateProvider stateProvider = serviceListener;
                if (stateProvider != null) {
                    stateProvider.updateDuration(duration);
                }
            }
        } else {
            handled = null;
        }
        if (handled == null) {
            NotificationParams publisherParams2 = metrixReferrer;
            if (publisherParams2 != null) {
                ((ir.dorravo.referrer.b_2) publisherParams2.target).j();
            }
        }
        // The listener is released whether or not data arrived; a StateProvider of any other kind
        // is left attached.
        if (serviceListener != null) {
            StateProvider stateProvider2 = serviceListener;
            if (stateProvider2 instanceof InstallReferrerClient2) {
                ClientReceiver.a.remove(stateProvider2);
            } else if (stateProvider2 instanceof ServiceBinder) {
                ((ServiceBinder) stateProvider2)
                        .context
                        .unbindService(((ServiceBinder) stateProvider2));
            }
        }
        // Reached only if nothing above throws; an exception would leave the state at CONNECTED.
        state = ConnectionState.DISCONNECTED;
    }
}
