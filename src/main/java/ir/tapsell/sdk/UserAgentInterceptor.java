/*
 * Sets the User-Agent header on each outgoing request from DeviceInfo, keeping the method and body
 * unchanged.
 */
package ir.tapsell.sdk;

import helpers.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override  // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String userAgent = (String) DeviceInfo.INSTANCE.userAgent;
        // A missing user agent sends an empty header rather than skipping it.
        return chain.proceed(builder.header("User-Agent", userAgent != null ? userAgent : "").method(request.method(), request.body()).build());
    }
}
