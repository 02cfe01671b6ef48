/*
 * Adapts an OkHttpClient to CallFactoryProvider. Every createCallFactory call returns a new
 * OkHttpCall that shares the one client and the one TaskRouter made in the constructor.
 */
package ir.tapsell.sdk;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import http.CallFactory;
import http.CallFactoryProvider;

import app.dispatch.TaskRouter;

public final class OkHttpCallFactory implements CallFactoryProvider {
    public final Call.Factory callFactory;
    public final TaskRouter executor;

    public OkHttpCallFactory(OkHttpClient okHttpClient) {
        this.callFactory = okHttpClient;
        // Built once with 1 and passed to every OkHttpCall, rather than creating one per call.
        this.executor = new TaskRouter(1);
    }

    @Override
    public final CallFactory createCallFactory() {
        return new OkHttpCall(this.callFactory, this.executor);
    }
}
