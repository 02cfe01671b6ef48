/*
 * Adds standard headers to each outgoing OkHttp request, then passes the request down the chain.
 * The headers come from a NoStandardHeaders annotation, looked up first on the Retrofit service
 * method behind the request and then as a plain request tag. Its only() list becomes the exact set
 * to add. With no annotation, or a null list, every value in HeaderSets.allHeaders is used. The
 * user id is read from the IdHolder on every call, so a changed id shows up on the next request.
 */
package ir.tapsell.mediation.core.network;

import collections.CollectionUtils2;

import app.mediation.IdHolder;
import app.mediation.SdkPlatformHolder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public final class HeaderInterceptor implements Interceptor {

    public final IdHolder userIdProvider;

    public HeaderInterceptor(IdHolder userIdProvider) {
        this.userIdProvider = userIdProvider;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        NoStandardHeaders noStandardHeaders = null;

        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            Method method = invocation.method();
            if (method != null) {
                noStandardHeaders = method.getAnnotation(NoStandardHeaders.class);
            }
        }

        // Fall back to an annotation attached directly as a request tag
        if (noStandardHeaders == null) {
            noStandardHeaders = request.tag(NoStandardHeaders.class);
        }

        Set<NoStandardHeaders.Header> headers = null;

        if (noStandardHeaders != null) {
            NoStandardHeaders.Header[] only = noStandardHeaders.only();
            if (only != null) {
                headers = CollectionUtils2.toSet(only);
            }
        }

        if (headers == null) {
            headers = HeaderSets.allHeaders;
        }

        // Headers go onto a copy, and the original request is left as it was.
        Request.Builder builder = request.newBuilder();

        if (headers.contains(NoStandardHeaders.Header.SdkVersion)) {
            builder.addHeader("sdk-version-name", "1.4.0-alpha02");
        }

        if (headers.contains(NoStandardHeaders.Header.Platform)) {
            builder.addHeader("platform", SdkPlatformHolder.platform.name());
        }

        // An empty stored id counts as absent, so the user-id header is left out rather than sent
        // blank.
        String id = (String) userIdProvider.store.get();
        if (id.length() <= 0) {
            id = null;
        }

        if (headers.contains(NoStandardHeaders.Header.UserId)) {
            if (id != null) {
                builder.addHeader("user-id", id);
            }
        }

        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }

}
