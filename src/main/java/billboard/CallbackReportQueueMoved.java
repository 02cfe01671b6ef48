/*
 * Runs submitted requests one after another. Each submit adds one to the count in generation's low
 * 32 bits and reads the slot index from its high 32 bits. It then swaps a fresh settable future
 * into requestState, so the next submit chains onto this one. runSlot starts taskHolder's callable
 * for a slot only if no higher index has been reached, and generation2 holds the latest slot
 * started.
 */
package billboard;

// Moved from billboard/CallbackReportQueue.java: cannot compile as written (it runs a sequenced
// future chain through obfuscated play-services-measurement internals bj, ci, dj, ei, fi, nf_2, ni
// and a listeners.ListenerTask that nothing serves); nothing in the tree calls submit() or
// runSlot(). Stays in excluded-sources.txt.

import androidx.core.app.g_2;
import com.google.android.gms.internal.measurement.bj;
import com.google.android.gms.internal.measurement.ci;
import com.google.android.gms.internal.measurement.dj;
import com.google.android.gms.internal.measurement.ei;
import com.google.android.gms.internal.measurement.fi;
import com.google.android.gms.internal.measurement.nf_2;
import com.google.android.gms.internal.measurement.ni;
import listeners.ListenerTask;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

final class CallbackReportQueueMoved {
    public Object taskHolder;
    public Object resultFuture;
    public Object generation;
    public Object generation2;
    public Object requestState;
    public Object executor;

    public AbstractFuture submit() {
        SettableFuture result = (SettableFuture) resultFuture;
        AbstractFuture sv = result;
        ListenableFuture parent;
        // Once resultFuture is done, submit hands it back without queueing anything.
        if (!result.isDone()) {
            while (true) {
                AtomicLong counter = (AtomicLong) generation;
                long currentValue = counter.get();
                int index = (int) (currentValue >>> 32);
                // Keeps the index and raises only the count: 2L<<32|5 becomes 2L<<32|6. The mask
                // lets a count of 4294967295 wrap to 0 without touching the index. A failed
                // compareAndSet retries with a fresh read.
                if (counter.compareAndSet(currentValue, ((long) index << 32) | (((int) currentValue + 1) & 4294967295L))) {
                    AtomicReference atomicReference = (AtomicReference) requestState;
                    SettableFuture afterTheStuff = SettableFuture.create();
                    ListenableFuture previous = (ListenableFuture) atomicReference.getAndSet(afterTheStuff);
                    // With nothing queued before, runSlot runs at once on the calling thread.
                    if (previous == null) {
                        parent = Futures.submitAsync(dj.a(() -> runSlot(index)), MoreExecutors.directExecutor());
                    } else {
                        ci errorHandler = new ci(this, index);
                        int i = dj.a;
                        Class throwableType = Throwable.class;
                        bj function = ni.a();
                        // Otherwise the new step is built on the previous tail with
                        // Futures.catchingAsync over Throwable, run on executor.
                        parent = Futures.catchingAsync(previous, throwableType, new nf_2(function, 3, errorHandler), (Executor) executor);
                    }
                    // The future is already visible in requestState before this line, so a later
                    // submit may chain on it before it is set.
                    afterTheStuff.setFuture(parent);
                    sv = new ei(this, index);
                    afterTheStuff.addListener(new ListenerTask(this, 1, afterTheStuff, sv), MoreExecutors.directExecutor());
                    break;
                }
            }
        }
        return sv;
    }

    public ListenableFuture runSlot(int i) {
        AtomicLong counter = (AtomicLong) generation;
        // A slot below the current index is cancelled without running.
        if (((int) (counter.get() >>> 32)) > i) {
            return Futures.immediateCancelledFuture();
        }
        fi afterTheStuff = new fi(i);
        while (true) {
            AtomicReference atomicReference = (AtomicReference) generation2;
            fi abstractFuture = (fi) atomicReference.get();
            // The slot is stored only over an empty reference or one holding an index not above i.
            // A higher one there cancels this call.
            if (abstractFuture == null || abstractFuture.a <= i) {
                while (true) {
                    if (atomicReference.compareAndSet(abstractFuture, afterTheStuff)) {
                        int i2 = (int) (counter.get() >>> 32);
                        // The index is checked again after publishing, because it may have moved
                        // on meanwhile. In that case the slot is cancelled and cleared only while
                        // the reference still holds it.
                        if (i2 > i) {
                            afterTheStuff.cancel(true);
                            do {
                            } while (!atomicReference.compareAndSet(afterTheStuff, null) && atomicReference.get() == afterTheStuff);
                        } else {
                            g_2 taskRunnable = (g_2) taskHolder;
                            AsyncCallable c = (AsyncCallable) taskRunnable.b;
                            Executor executor2;
                            // Without a callable or executor, the slot follows resultFuture.
                            if (c == null || (executor2 = (Executor) taskRunnable.c) == null) {
                                afterTheStuff.setFuture((SettableFuture) resultFuture);
                            } else {
                                afterTheStuff.setFuture(Futures.submitAsync(dj.a(c), executor2));
                            }
                        }
                        return afterTheStuff;
                    } else if (atomicReference.get() != abstractFuture) {
                        break;
                    }
                }
            } else {
                return Futures.immediateCancelledFuture();
            }
        }
    }

}
