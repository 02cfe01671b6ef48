/* Stand-in: the kotlin standard library's ContinuationImpl (internal there) under the name the app's suspend state machines extend; hands on to it. */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {
    public Continuation2(Continuation<Object> completion) {
        super(completion);
    }
}
