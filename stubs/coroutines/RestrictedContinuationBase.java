/* Stand-in: the kotlin standard library's RestrictedContinuationImpl (internal there), the base of the RestrictedSuspendLambda copy; hands on to it. */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public abstract class RestrictedContinuationBase extends RestrictedContinuationImpl {
    public RestrictedContinuationBase(Continuation<Object> completion) {
        super(completion);
    }
}
