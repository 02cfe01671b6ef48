/*
 * Captures the arguments for a later SDK call and runs it either as a callback (a_5) or as a value
 * source (get). The first constructor fixes kind at 2 and stores a p1_2, p_2, h_2 and Long for
 * a_5. The second stores an owner, an i_2, a helper and a String for get, with kind chosen by the
 * caller. The four general fields are shared, so each method works only on objects built by the
 * matching constructor.
 */
package app.bridge;

import android.content.Context;

import com.adivery.sdk.c_2$a;
import com.adivery.sdk.d_2$a;
import com.adivery.sdk.i1_2;
import com.adivery.sdk.jc_2;
import com.adivery.sdk.mc_2;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.p1_2;
import com.adivery.sdk.p1_2$b;

import org.json.JSONException;

public final class DeferredLoader implements mc_2, jc_2 {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Context context;


    /**
     * kind 2 is not a case in get, so an object built here that reaches get takes the default
     * branch.
     */
    public DeferredLoader(final Context context, final p1_2 first, final com.adivery.sdk.p_2 second, final com.adivery.sdk.h_2 third, final Long fourth) {
        this.kind = 2;
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The parameter order differs from the field order: context comes fourth and the String fifth,
     * just ahead of kind.
     */
    public DeferredLoader(final Object first, final com.adivery.sdk.i_2 second, final i1_2 third, final Context context, final String fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.context = context;
        this.fourth = fourth;
    }




    @Override
    public void a_5(final Object value) {
        p1_2 first = (p1_2) this.first;
        com.adivery.sdk.p_2 second = (com.adivery.sdk.p_2) this.second;
        com.adivery.sdk.h_2 third = (com.adivery.sdk.h_2) this.third;
        Long fourth = (Long) this.fourth;
        p1_2$b.a(this.context, first, second, third, fourth, (o1_2) value);
    }

    @Override
    public Object get() throws InterruptedException, JSONException {
        // Kind 0 builds through c_2$a with a c_2 owner; every other kind, 2 included, goes to
        // d_2$a with a d_2 owner.
        switch (this.kind) {
            case 0:
                return c_2$a.a((com.adivery.sdk.c_2) this.first, (com.adivery.sdk.i_2) this.second, (c_2$a) this.third, this.context, (String) this.fourth);
            default:
                return d_2$a.a((com.adivery.sdk.d_2) this.first, (com.adivery.sdk.i_2) this.second, (d_2$a) this.third, this.context, (String) this.fourth);
        }
    }
}
