/*
 * Continuation for the messaging object's method g. On resume it records the result, sets the top
 * bit of label and calls g with null and itself, passing a suspended marker through and wrapping
 * anything else in kotlin.j_2.
 */
package billboard;

public final class ServiceContinuation extends je.c_2 {
    public final com.google.firebase.messaging.a0_2 messaging;
    public int label;
    public Object result;

    public ServiceContinuation(com.google.firebase.messaging.a0_2 messaging2, je.c_2 $completion) {
        super($completion);
        this.messaging = messaging2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        Object g = this.messaging.g(null, this);
        if (g == ie.a_2.COROUTINE_SUSPENDED) {
            return g;
        }
        return new kotlin.j_2(g);
    }
}
