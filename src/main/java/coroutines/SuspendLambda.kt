/*
 * Base for ordinary suspend lambdas with a fixed arity; toString uses x_2.a.i when completion is
 * null, otherwise the inherited form.
 */
package coroutines

import continuation.Continuation
import kotlin.jvm.internal.x_2

public abstract class SuspendLambda(
    public final override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBase(completion), kotlin.jvm.internal.f<Any?> {
    public final override fun toString(): String =
        if (completion == null)
            x_2.a.i(this)
        else
            super.toString()
}
