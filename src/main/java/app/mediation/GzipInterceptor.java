/*
 * An OkHttp interceptor that gzips request bodies for Retrofit calls whose interface method
 * carries @GzipRequest. It finds that method through the Invocation tag on the request. On a match
 * it resends the request with a Content-Encoding: gzip header and the body wrapped in a
 * GzipRequestBody; all other requests pass through unchanged.
 */
package app.mediation;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;

import app.api.GzipRequest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Invocation;

public final class GzipInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        Invocation invocation = request.tag(Invocation.class);
        boolean gzipped = false;
        AccessibleObject method;
        if (invocation != null && (method = invocation.method()) != null && method.isAnnotationPresent(GzipRequest.class)) {
            gzipped = true;
        }

        // A request without a body is sent unchanged even when its method is annotated.
        if (gzipped && body != null) {
            return chain.proceed(request.newBuilder().header("Content-Encoding", "gzip").method(request.method(), new GzipRequestBody(body)).build());
        } else {
            Response response = chain.proceed(request);

            return response;
        }
    }
}
