/*
 * Stand-in: kotlinx.coroutines' ContextScope (internal there) under its obfuscated name: a
 * CoroutineScope over the context it was made with.
 */
package wg;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class d_2 implements CoroutineScope {
    public final CoroutineContext context;

    public d_2(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
