package ir.tapsell.sdk;

import app.dispatch.TaskRouter;

import http.CallFactory;

import okhttp3.Call;

/**
 * The call factory OkHttpCallFactory creates: the OkHttp client that makes the calls and the
 * TaskRouter (kind 1) their results are handed to.
 */
public final class OkHttpCall implements CallFactory {
    public final Call.Factory callFactory;
    public final TaskRouter executor;

    public OkHttpCall(Call.Factory callFactory, TaskRouter executor) {
        this.callFactory = callFactory;
        this.executor = executor;
    }
}
