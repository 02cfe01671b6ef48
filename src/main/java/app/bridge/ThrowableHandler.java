package app.bridge;

import com.adivery.sdk.i1_2;
import com.adivery.sdk.kc_2;

// Forwards a Throwable to one of the i1_2 handlers, picked by kind.
public final class ThrowableHandler implements kc_2 {
    public final int kind;
    public final i1_2 owner;

    public ThrowableHandler(i1_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }



    @Override
    public final Object a(Object arg) {
        // Kind 0 goes to a and any other value to b. A non-Throwable argument throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return i1_2.a(owner, (Throwable) arg);
            default:
                return i1_2.b(owner, (Throwable) arg);
        }
    }
}
