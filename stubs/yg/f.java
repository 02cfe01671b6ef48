/*
 * Stand-in: kotlinx.coroutines' shared-pool dispatcher type (the type of Dispatchers.Default, internal
 * there) under its obfuscated name; hands every dispatch on to the real dispatcher it wraps.
 */
package yg;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class f extends CoroutineDispatcher {
    public final CoroutineDispatcher target;

    public f(CoroutineDispatcher target) {
        this.target = target;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return target.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        target.dispatch(context, block);
    }
}
