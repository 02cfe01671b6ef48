// Stand-in: the standard library's ContinuationImpl under an obfuscated name.
package je;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The standard library's ContinuationImpl under its obfuscated name. */
public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }
}
