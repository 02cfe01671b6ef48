package billboard;

import android.content.Context;

import androidx.core.app.g_2;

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
