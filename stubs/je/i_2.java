// Stand-in: the standard library's SuspendLambda under an obfuscated name.
package je;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** The standard library's SuspendLambda under its obfuscated name. */
public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
