package app.service;

import android.content.Context;
import android.content.ServiceConnection;

import app.state.StateProvider;

/**
 * A referrer client that reaches the store through a bound service: it is the connection the
 * context bound, and app.referrer.ReferrerConnector unbinds it from that context when done.
 */
public abstract class ServiceBinder implements ServiceConnection, StateProvider {
    public final Context context;

    protected ServiceBinder(Context context) {
        this.context = context;
    }
}
