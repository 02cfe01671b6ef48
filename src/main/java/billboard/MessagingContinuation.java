/*
 * Continuation for the messaging object's method i. On resume it records the result, sets the top
 * bit of label and calls i with itself; a suspended marker passes straight through, and any other
 * result is wrapped in kotlin.j_2.
 */
package billboard;

public final class MessagingContinuation extends je.c_2 {
    public final com.google.firebase.messaging.a0_2 messaging;
    public int label;
    public Object result;

    public MessagingContinuation(com.google.firebase.messaging.a0_2 messaging2, je.c_2 $completion) {
        super($completion);
        this.messaging = messaging2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.messaging.i(this);
        if (outcome == ie.a_2.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new kotlin.j_2(outcome);
    }
}
