/*
 * Runs a Callable when subscribed and delivers its result to a flat-map parent through an inner
 * observer. A null result completes the inner observer. A non-null result is emitted directly if
 * this call wins the parent's work counter, or otherwise queued for the parent's drain loop. The
 * parent's active count and error holder decide when the downstream terminates.
 */
package app.rx;

import disposables.ActionDisposable;

import app.checks.Checks;

import disposal.DisposableHelper;

import ir.tapsell.sdk.q0_2;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.support.SdkHelpers;

import observers.InnerObserver;

import operators.FlatMapObserver;

import queues.LinkedArrayQueue;

import scheduling.MaybeObserver;
import scheduling.MaybeSource;
import scheduling.QueueDefaults;

public final class CallableSource implements Callable, MaybeSource {
    public final Callable callable;

    public CallableSource(Callable callable) {
        this.callable = callable;
    }

    public final void subscribeActual(InnerObserver observer) {
        // The disposable is attached before the call, so a dispose that arrives first skips the
        // Callable altogether.
        ActionDisposable disposable = new ActionDisposable(Checks.EMPTY_ACTION);
        DisposableHelper.setOnce(observer, disposable);
        if (!disposable.isDisposed()) {
            Object obj;
            try {
                obj = this.callable.call();
            } catch (Throwable th) {
                q0_2.t(th);
                // A failure that arrives after disposal goes to reportUndeliverable instead of the
                // observer.
                if (disposable.isDisposed()) {
                    SdkHelpers.reportUndeliverable(th);
                    return;
                } else {
                    observer.onError(th);
                    return;
                }
            }
            if (!disposable.isDisposed()) {
                if (obj == null) {
                    observer.onComplete();
                } else {
                    FlatMapObserver parent = (FlatMapObserver) observer.parent;
                    // The finished inner observer leaves the parent's set before its value is
                    // emitted.
                    parent.set.delete(observer);
                    // Moving the counter from 0 to 1 gives this thread sole right to emit
                    // downstream.
                    if (parent.get() == 0 && parent.compareAndSet(0, 1)) {
                        // Fast path: emit directly while holding the drain lock
                        MaybeObserver downstream = parent.downstream;
                        downstream.onNext(obj);
                        // Termination happens only when no sources stay active and nothing is
                        // queued; the error holder then yields the collected error or null.
                        boolean done = parent.active.decrementAndGet() == 0;
                        LinkedArrayQueue queue = (LinkedArrayQueue) parent.queue.get();
                        if (done && (queue == null || queue.isEmpty())) {
                            Throwable error = parent.errors.terminate();
                            if (error != null) {
                                downstream.onError(error);
                                return;
                            } else {
                                downstream.onComplete();
                                return;
                            }
                        } else if (parent.decrementAndGet() == 0) {
                            return;
                        }
                    } else {
                        // Slow path: queue the value, creating the queue once
                        AtomicReference queueRef = parent.queue;
                        LinkedArrayQueue queue;
                        outer:
                        while (true) {
                            // The queue is created lazily; a thread that loses the compareAndSet
                            // goes round again and uses the winner's queue.
                            queue = (LinkedArrayQueue) queueRef.get();
                            if (queue != null) {
                                break;
                            }
                            queue = new LinkedArrayQueue(QueueDefaults.capacity);
                            do {
                                if (queueRef.compareAndSet(null, queue)) {
                                    break outer;
                                }
                            } while (queueRef.get() == null);
                        }
                        // Several inner observers can offer at once, so offers lock on the queue.
                        synchronized (queue) {
                            queue.offer(obj);
                        }
                        parent.active.decrementAndGet();
                        // A nonzero previous count means a drain is already running and will pick
                        // up the queued value.
                        if (parent.getAndIncrement() != 0) {
                            return;
                        }
                    }
                    // Reached from the fast path when extra work is pending, and from the slow
                    // path when this thread won the counter.
                    parent.drain();
                }
            }
        }
    }

    @Override
    public final Object call() throws Exception {
        return this.callable.call();
    }
}
