/*
 * Continuation built over a parent continuation and an ElementContext, which both go to the
 * superclass. invokeSuspend checks the resumed value through BillboardUtils.throwOnFailure first
 * and then returns that same object unchanged.
 */
package app.coroutines;

import app.billboard.support.BillboardUtils;

import continuation.Continuation2;
import continuation.ElementContext;

import coroutines.ContextualContinuation;

public final class WrappedContinuation extends ContextualContinuation {
    public WrappedContinuation(Continuation2 continuation2, ElementContext elementContext) {
        super(continuation2, elementContext);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BillboardUtils.throwOnFailure(obj);
        return obj;
    }
}
