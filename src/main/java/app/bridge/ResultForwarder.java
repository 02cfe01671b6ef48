/*
 * Forwards a request's result to t9.c_2.d after casting it to w7, and an error with its class to
 * t9.c_2.e, each with the stored delegate.
 */
package app.bridge;

import com.adivery.sdk.na_2;
import com.adivery.sdk.t9;
import com.adivery.sdk.w7;

public final class ResultForwarder implements na_2.a_2, na_2.b_2 {

    public final t9.c_2 delegate;

    public ResultForwarder(final t9.c_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a_5(final Object response) {
        t9.c_2.d(this.delegate, (w7) response);
    }

    @Override
    public final void a(final Object error, final Class type) {
        t9.c_2.e(this.delegate, error, type);
    }
}
