// Stand-in: RxJava's flatMapMaybe merging observer, under the name the app's copy uses.
package operators;

import disposables.CompositeDisposable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import observers.InnerObserver;

import queues.LinkedArrayQueue;

import scheduling.MaybeObserver;

/**
 * Merges the values of inner sources of at most one value each into downstream. Its own count is
 * the drain lock (0: no drain is running); active counts the inner sources not yet ended; values
 * that come while a drain runs wait in queue; errors are kept and given once every source ended.
 * app.rx.CallableSource delivers its value through these fields.
 */
public final class FlatMapObserver extends AtomicInteger {
    public final MaybeObserver downstream;
    public final CompositeDisposable set = new CompositeDisposable(0);
    public final AtomicInteger active = new AtomicInteger();
    public final AtomicReference<LinkedArrayQueue> queue = new AtomicReference<>();
    public final Errors errors = new Errors();

    public FlatMapObserver(MaybeObserver downstream) {
        this.downstream = downstream;
    }

    /** An inner source ended without a value. */
    public void innerComplete(InnerObserver inner) {
        set.delete(inner);
        active.decrementAndGet();
        if (getAndIncrement() == 0) {
            drain();
        }
    }

    /** An inner source failed: its error is given when every source ended. */
    public void innerError(InnerObserver inner, Throwable error) {
        set.delete(inner);
        errors.add(error);
        active.decrementAndGet();
        if (getAndIncrement() == 0) {
            drain();
        }
    }

    /** Gives the queued values, then the end once every source ended; called holding the lock. */
    public void drain() {
        int missed = 1;
        while (true) {
            while (true) {
                boolean done = active.get() == 0;
                LinkedArrayQueue q = queue.get();
                Object value = null;
                if (q != null) {
                    synchronized (q) {
                        value = q.poll();
                    }
                }
                if (done && value == null) {
                    if (!errors.terminated) {
                        Throwable error = errors.terminate();
                        if (error != null) {
                            downstream.onError(error);
                        } else {
                            downstream.onComplete();
                        }
                    }
                    return;
                }
                if (value == null) {
                    break;
                }
                downstream.onNext(value);
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    /** The errors of the inner sources; terminate() takes them once, the first with the others suppressed. */
    public static final class Errors {
        private Throwable first;
        volatile boolean terminated;

        public synchronized void add(Throwable error) {
            if (terminated) {
                return;
            }
            if (first == null) {
                first = error;
            } else {
                first.addSuppressed(error);
            }
        }

        public synchronized Throwable terminate() {
            terminated = true;
            Throwable error = first;
            first = null;
            return error;
        }
    }
}
