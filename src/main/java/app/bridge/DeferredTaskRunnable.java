/*
 * Runs one of two static SDK calls, passing six untyped fields with the casts that kind selects.
 * Kind 0 calls l1_2$b.a with the fields as gb_2, e1_2.a_2, i_2, l1_2, l1_2$b and String. Any other
 * value calls p1_2$b.a with Context, p1_2, p_2, o1_2, h_2 and Long.
 */
package app.bridge;

import android.content.Context;

import com.adivery.sdk.e1_2;
import com.adivery.sdk.gb_2;
import com.adivery.sdk.l1_2;
import com.adivery.sdk.l1_2$b;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.p1_2;
import com.adivery.sdk.p1_2$b;

public final class DeferredTaskRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int kind;

    public DeferredTaskRunnable(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final Object sixth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                l1_2$b.a((gb_2) this.first, (e1_2.a_2) this.second, (com.adivery.sdk.i_2) this.third, (l1_2) this.fourth, (l1_2$b) this.fifth, (String) this.sixth);
                break;
            default:
                // Here o1_2 comes before h_2 and Long, while DeferredLoader.a_5 passes o1_2 last,
                // so the two calls resolve to different overloads of p1_2$b.a.
                p1_2$b.a((Context) this.first, (p1_2) this.second, (com.adivery.sdk.p_2) this.third, (o1_2) this.fourth, (com.adivery.sdk.h_2) this.fifth, (Long) this.sixth);
                break;
        }
    }
}
