/*
 * Binds a Long key, a c_2 owner and a long to two c_2$a.a overloads. a(Object) treats its argument
 * as a Throwable and returns that call's result, while a_5 treats it as an e1_2.b_2 and returns
 * nothing. The constructor takes the key before the owner.
 */
package app.bridge;

import com.adivery.sdk.c_2$a;
import com.adivery.sdk.e1_2;
import com.adivery.sdk.jc_2;
import com.adivery.sdk.kc_2;

public final class TimedResultCallback implements jc_2, kc_2 {

    public final com.adivery.sdk.c_2 owner;
    public final Long key;
    public final long deadline;

    public TimedResultCallback(final Long key, final com.adivery.sdk.c_2 owner, final long deadline) {
        this.key = key;
        this.owner = owner;
        this.deadline = deadline;
    }

    @Override
    public final Object a(final Object throwable) {
        return c_2$a.a(this.key, this.owner, this.deadline, (Throwable) throwable);
    }

    @Override
    public final void a_5(final Object response) {
        c_2$a.a(this.key, this.owner, this.deadline, (e1_2.b_2) response);
    }
}
