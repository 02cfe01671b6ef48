/*
 * Passes both outcomes of a request to static methods of t9.c_2, along with the stored delegate
 * and options: a response goes to t9.c_2.b, and an error with its class goes to t9.c_2.a.
 */
package app.bridge;

import com.adivery.sdk.f5_2;
import com.adivery.sdk.na_2;
import com.adivery.sdk.t9;

public final class ForwardingCallback implements na_2.c_2, na_2.b_2 {

    public final t9.c_2 delegate;
    public final f5_2 options;

    public ForwardingCallback(final t9.c_2 delegate, final f5_2 options) {
        this.delegate = delegate;
        this.options = options;
    }

    @Override
    public final void a(final Object response) {
        t9.c_2.b(this.delegate, this.options, response);
    }

    @Override
    public final void a(final Object error, final Class type) {
        t9.c_2.a(this.delegate, this.options, error, type);
    }
}
