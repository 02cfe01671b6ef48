package billboard;

import android.content.Context;

import androidx.core.app.g_2;

import com.google.android.gms.internal.measurement.bj;
import com.google.android.gms.internal.measurement.ci;
import com.google.android.gms.internal.measurement.dj;
import com.google.android.gms.internal.measurement.ei;
import com.google.android.gms.internal.measurement.fi;
import com.google.android.gms.internal.measurement.nf_2;
import com.google.android.gms.internal.measurement.ni;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.squareup.moshi.JsonAdapter;

import app.mediation.PersistentList;

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.Pair;

import listeners.ListenerTask;

import app.logging.AppLogger;

import app.rx2.PassthroughSubject;

public final class CallbackReportQueue {

    // The fields are shared between the callback report storage and the serialized
    // future chain; their meaning depends on the constructor that was used.
    public Object taskHolder;
    public Object resultFuture;
    public Object generation;
    public Object generation2;
    public Object requestState;
    public Object executor;
    // The older ad network's request role (the no-argument constructor): taskHolder is the zone id;
    // these are the ad type, extra params, request options, platform, metadata and the listener.
    public Object adType;
    public Object extras;
    public Object options;
    public Object sdkPlatform;
    public Object metadata;
    public Object lastNode;

    // The web element's builder role: the bridge, container and load callbacks of a WebBridge.
    public Object bridge;
    public Object container;
    public Object onError;
    public Object onLoaded;

    // The event queue and callback report store roles: where the work is scheduled, the billboard
    // config, the event hub, the controller, the stored items, the debouncer that batches their
    // posting, the network client and the report adapter.
    public Object taskScheduler;
    public Object config;
    public Object events;
    public Object controller;
    public Object store;
    public Object debouncer;
    public Object messaging;
    public Object moshiAdapter;

    public CallbackReportQueue(Context context) {
        context.getClass();
        this.taskHolder = context;
        this.resultFuture = Visibility.GONE;
    }

    public void addReport(UrlCallbackReport report) {
        PersistentList reports = (PersistentList) store;
        int size = reports.size();
        MoshiAdapterRegistration settings = (MoshiAdapterRegistration) config;
        if (size >= settings.getInt(1500, "maxStoredCallbackReportsCount")) {
            AppLogger.INSTANCE.warn("Billboard", "Callback", "Too many callback reports are pending. The storage will be wiped out.");
            reports.clear();
        }
        AppLogger.INSTANCE.logEvent("Billboard", "Callback", "New callback report was provided", new Pair[]{new Pair("Report", ((JsonAdapter) ((Lazy) moshiAdapter).getValue()).toJson(report))});
        reports.add(report);
        ((PassthroughSubject) debouncer).emit(Boolean.TRUE);
    }

    public AbstractFuture submit() {
        SettableFuture result = (SettableFuture) resultFuture;
        AbstractFuture sv = result;
        ListenableFuture parent;
        if (!result.isDone()) {
            while (true) {
                AtomicLong counter = (AtomicLong) generation;
                long currentValue = counter.get();
                int index = (int) (currentValue >>> 32);
                if (counter.compareAndSet(currentValue, ((long) index << 32) | (((int) currentValue + 1) & 4294967295L))) {
                    AtomicReference atomicReference = (AtomicReference) requestState;
                    SettableFuture afterTheStuff = SettableFuture.create();
                    ListenableFuture previous = (ListenableFuture) atomicReference.getAndSet(afterTheStuff);
                    if (previous == null) {
                        parent = Futures.submitAsync(dj.a(() -> runSlot(index)), MoreExecutors.directExecutor());
                    } else {
                        ci errorHandler = new ci(this, index);
                        int i = dj.a;
                        Class throwableType = Throwable.class;
                        bj function = ni.a();
                        parent = Futures.catchingAsync(previous, throwableType, new nf_2(function, 3, errorHandler), (Executor) executor);
                    }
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
        if (((int) (counter.get() >>> 32)) > i) {
            return Futures.immediateCancelledFuture();
        }
        fi afterTheStuff = new fi(i);
        while (true) {
            AtomicReference atomicReference = (AtomicReference) generation2;
            fi abstractFuture = (fi) atomicReference.get();
            if (abstractFuture == null || abstractFuture.a <= i) {
                while (true) {
                    if (atomicReference.compareAndSet(abstractFuture, afterTheStuff)) {
                        int i2 = (int) (counter.get() >>> 32);
                        if (i2 > i) {
                            afterTheStuff.cancel(true);
                            do {
                            } while (!atomicReference.compareAndSet(afterTheStuff, null) && atomicReference.get() == afterTheStuff);
                        } else {
                            g_2 taskRunnable = (g_2) taskHolder;
                            AsyncCallable c = (AsyncCallable) taskRunnable.b;
                            Executor executor2;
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

    public CallbackReportQueue(AsyncCallable callback, Executor executor) {
        // Both 32-bit halves of the counter start at Integer.MIN_VALUE.
        long initial = Integer.MIN_VALUE;
        this.generation = new AtomicLong((initial & 0xffffffffL) | (initial << 32));
        this.generation2 = new AtomicReference<>(null);
        this.requestState = new AtomicReference<>(null);
        this.executor = MoreExecutors.newSequentialExecutor(MoreExecutors.directExecutor());
        SettableFuture settableFuture = SettableFuture.create();
        this.resultFuture = settableFuture;
        g_2 taskRunnable = new g_2();
        taskRunnable.b = (AsyncCallable) Preconditions.checkNotNull(callback);
        taskRunnable.c = (Executor) Preconditions.checkNotNull(executor);
        this.taskHolder = taskRunnable;
        settableFuture.addListener(taskRunnable, MoreExecutors.directExecutor());
    }

    public CallbackReportQueue() {
    }
}
