/* Stand-in: the kotlin standard library's ContinuationImpl (internal there) with a given context; hands on to it. */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class ContextualContinuation extends ContinuationImpl {
    public ContextualContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion, context);
    }
}
