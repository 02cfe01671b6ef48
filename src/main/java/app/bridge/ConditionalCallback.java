/*
 * Receives a result through a_5 and forwards it to one of two static handlers, together with the
 * owner, context, identifier and callback captured at construction. The value of kind picks the
 * handler and also the type the owner is cast to. Kind 0 requires a q0_2 owner and goes to
 * p1_2$c.a; any other value requires an r0_2 owner and goes to p1_2$e.a.
 */
package app.bridge;

import android.content.Context;

import com.adivery.sdk.jc_2;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.p1_2;
import com.adivery.sdk.p1_2$c;
import com.adivery.sdk.p1_2$e;

public final class ConditionalCallback implements jc_2 {

    /**
     * Must agree with the owner's runtime type, or the cast in a_5 throws ClassCastException.
     */
    public final int kind;
    public final com.adivery.sdk.p0_2 owner;
    public final Context context;
    public final Long identifier;
    public final p1_2 callback;

    public ConditionalCallback(final com.adivery.sdk.p0_2 owner, final Context context, final Long identifier, final p1_2 callback, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.identifier = identifier;
        this.callback = callback;
    }

    @Override
    public final void a_5(final Object result) {
        switch (this.kind) {
            case 0:
                {
                    com.adivery.sdk.q0_2 owner = (com.adivery.sdk.q0_2) this.owner;
                    p1_2 callback = this.callback;
                    // The result is cast to o1_2 here, so an object of any other type fails before
                    // the handler runs.
                    p1_2$c.a(owner, this.context, this.identifier, callback, (o1_2) result);
                    break;
                }
            default:
                {
                    com.adivery.sdk.r0_2 owner = (com.adivery.sdk.r0_2) this.owner;
                    p1_2 callback = this.callback;
                    p1_2$e.a(owner, this.context, this.identifier, callback, (o1_2) result);
                }
        }
    }
}
