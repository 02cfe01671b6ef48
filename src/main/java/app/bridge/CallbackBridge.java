/*
 * Holds three untyped values and passes them, with different casts, to one of three static calls
 * depending on which interface method is invoked. The caller must store objects that fit the
 * method it will use. For example, get() needs a JSONObject in source, while a(z5_2) needs a b5_2
 * there; otherwise the cast throws ClassCastException.
 */
package app.bridge;

import android.content.Context;

import com.adivery.sdk.b5_2;
import com.adivery.sdk.c3_2;
import com.adivery.sdk.j5_2;
import com.adivery.sdk.jc_2;
import com.adivery.sdk.mc_2;
import com.adivery.sdk.n1_2;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.p1_2;
import com.adivery.sdk.p1_2$d;
import com.adivery.sdk.w4_2;
import com.adivery.sdk.z5_2;

import org.json.JSONObject;

public final class CallbackBridge implements w4_2.b_2, mc_2, jc_2 {

    /**
     * Shared by all three methods, so its runtime type decides which of them can run without a
     * ClassCastException.
     */
    public final Object source;
    public final Object context;
    public final Object argument;

    public CallbackBridge(final Object source, final Object context, final Object argument) {
        this.source = source;
        this.context = context;
        this.argument = argument;
    }

    @Override
    public void a_5(final Object value) {
        p1_2$d.a((p1_2) this.source, (Context) this.context, (Long) this.argument, (o1_2) value);
    }

    @Override
    public Object get() {
        return o1_2.a_2.a((JSONObject) this.source, (com.adivery.sdk.i_2) this.context, (n1_2) this.argument);
    }

    @Override
    public void a(final z5_2 v) {
        b5_2.a((b5_2) this.source, (j5_2) this.context, (c3_2) this.argument, v);
    }
}
