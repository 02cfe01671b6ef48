/* Stand-in: the kotlin standard library's ContinuationImpl (internal there), the base of the SuspendLambda copy; hands on to it. */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContinuationBase extends ContinuationImpl {
    public ContinuationBase(Continuation<Object> completion) {
        super(completion);
    }
}
