/*
 * A request body that streams another body through gzip compression while OkHttp writes it. The
 * content type and one-shot status come from the wrapped body, and the length is reported as
 * unknown.
 */
package app.mediation;

import java.io.IOException;

import app.device2.PermissionUtils;

import okio.BufferedSink;
import okio.GzipSink;
import okio.RealBufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GzipRequestBody extends RequestBody {

    public final RequestBody delegate;

    public GzipRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isOneShot() {
        // A one-shot delegate can be written only once, so the compressed body must not be resent
        // either.
        return this.delegate.isOneShot();
    }

    // The compressed size is not known in advance
    @Override
    public final long contentLength() {
        return -1L;
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        // The chain runs from the delegate into a buffered sink, then into the gzip sink, then
        // into OkHttp's sink.
        GzipSink gzipSink = new GzipSink(sink);
        RequestBody body = this.delegate;
        RealBufferedSink bufferedSink = new RealBufferedSink(gzipSink);

        try {
            body.writeTo(bufferedSink);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // On failure, closeFinally receives the buffered sink and the error before the
                // error propagates.
                PermissionUtils.closeFinally(bufferedSink, error);
            }
        }

        // Closing flushes the buffer and lets the gzip sink write its trailer; without this step
        // the compressed body would end early.
        bufferedSink.close();
    }
}
