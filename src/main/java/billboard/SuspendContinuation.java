/*
 * Continuation whose invokeSuspend stores the resumed value, sets the sign bit of label and
 * re-enters owner.f with itself. A suspension marker from that call is passed straight up, and any
 * other result is wrapped before being returned.
 */
package billboard;

import com.google.firebase.messaging.a0_2;

import coroutines.Continuation2;

import kotlin.Result;

public final class SuspendContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final a0_2 owner;

    public SuspendContinuation(a0_2 owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        Object outcome = this.owner.f(null, this);
        if(outcome == ie.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }

        return new kotlin.j_2(outcome);
    }
}
