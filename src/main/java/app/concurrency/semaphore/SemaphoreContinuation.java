/*
 * Wraps a ResumableContinuation for a SemaphoreMutex. Cancellation registration, context,
 * completion and resumption are all passed straight to the delegate. Only tryResume adds work: it
 * casts the result to s_2 and gives the delegate an OwnerUnlockHandler built from the owner mutex
 * and this wrapper. When the delegate returns a non-null token, it also sets the mutex's OWNER
 * field to null.
 */
package app.concurrency.semaphore;

import com.google.firebase.crashlytics.internal.common.b0_2;

import concurrent.Segment;

import context.ElementContext;

import coroutines.OwnerUnlockHandler;
import coroutines.Resumable;
import coroutines.ResumableContinuation;
import coroutines.SegmentWaiter;

import functions.CancelHandler;

import kotlin.s_2;

public final class SemaphoreContinuation implements Resumable, SegmentWaiter {
    public final SemaphoreMutex owner;

    public final ResumableContinuation delegate;

    public SemaphoreContinuation(SemaphoreMutex owner, ResumableContinuation delegate) {
        super();
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void registerCancellation(Segment cleanedSelf, int branchIdentifier) {
        delegate.registerCancellation(cleanedSelf, branchIdentifier);
    }

    @Override
    public final b0_2 tryResume(Object finalResult, CancelHandler onCancellation) {
        // The cast throws ClassCastException when the result is not an s_2.
        s_2 value = (s_2) finalResult;
        SemaphoreMutex selfCapture = owner;
        // The delegate gets this handler instead of the caller's onCancellation, which is not
        // passed on.
        OwnerUnlockHandler liquidTvar = new OwnerUnlockHandler(selfCapture, this);

        b0_2 finalizedResult = delegate.tryResume(value, liquidTvar);
        // a successful resume clears the owner
        if (finalizedResult != null) {
            // OWNER is a static accessor on SemaphoreMutex that is applied to the captured owner,
            // so only that mutex's field is cleared.
            SemaphoreMutex.OWNER.set(selfCapture, null);
        }
        return finalizedResult;
    }

    @Override
    public final ElementContext getContext() {
        return delegate.context;
    }

    @Override
    public final void completeResume(Object finalResult) {
        delegate.completeResume(finalResult);
    }

    @Override
    public final void resumeWith(Object finalResult) {
        delegate.resumeWith(finalResult);
    }
}
