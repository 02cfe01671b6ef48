/*
 * Resume point for the owning repository's fetchAdNetworkConfigs. Resuming stores the result, sets
 * the label's sign bit and calls the fetch again with this continuation.
 */
package mediator;

import coroutines.Continuation2;

public final class RequestContinuation extends Continuation2 {
    public final AdNetworkConfigRepository owner;
    public Object result;
    public int label;

    public RequestContinuation(AdNetworkConfigRepository owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object fetchAdNetworkConfigs = this.owner.fetchAdNetworkConfigs(this);
        // The suspension marker is returned as is. Any other value is wrapped in a new kotlin.j_2
        // before returning.
        return fetchAdNetworkConfigs == ie.a_2.COROUTINE_SUSPENDED ? fetchAdNetworkConfigs : new kotlin.j_2(fetchAdNetworkConfigs);
    }
}
