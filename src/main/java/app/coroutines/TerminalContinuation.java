/*
 * Continuation step with no context of its own. invokeSuspend passes the incoming result to
 * BillboardUtils.throwOnFailure and, if that returns, gives back the same object.
 */
package app.coroutines;

import app.billboard.support.BillboardUtils;

import continuation.Continuation2;

import coroutines.ContextlessContinuation;

public final class TerminalContinuation extends ContextlessContinuation {
    public TerminalContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BillboardUtils.throwOnFailure(obj);
        return obj;
    }
}
