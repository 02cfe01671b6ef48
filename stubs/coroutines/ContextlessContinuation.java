/* Stand-in: the kotlin standard library's RestrictedContinuationImpl (internal there), for a coroutine without a context of its own; hands on to it. */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public abstract class ContextlessContinuation extends RestrictedContinuationImpl {
    public ContextlessContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
