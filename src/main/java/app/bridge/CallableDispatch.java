/*
 * Callable whose call returns the result of one of ten static h5_2 methods applied to the stored
 * a_2 source, picked by kind. The returned Object is passed back unchanged, and any exception
 * those methods throw propagates out of call.
 */
package app.bridge;

import com.adivery.sdk.h5_2;

import java.util.concurrent.Callable;

public final class CallableDispatch implements Callable {
    public final int kind;
    public final h5_2.a_2 source;

    public CallableDispatch(h5_2.a_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        // Kinds 0 to 8 each map to their own method. Kind 9, and any value outside 0 to 8, goes to
        // h.
        switch (kind) {
            case 0:
                return h5_2.c(source);
            case 1:
                return h5_2.d(source);
            case 2:
                return h5_2.i(source);
            case 3:
                return h5_2.j(source);
            case 4:
                return h5_2.e(source);
            case 5:
                return h5_2.f(source);
            case 6:
                return h5_2.a(source);
            case 7:
                return h5_2.b(source);
            case 8:
                return h5_2.g(source);
            default:
                return h5_2.h(source);
        }
    }
}
