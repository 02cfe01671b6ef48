/*
 * Gathers many unrelated callback and helper roles into one holder: the int kind, set by each
 * constructor, picks the role, and first and second hold that role's objects. Each method casts
 * the two slots to the types its role expects, so a method only works on a holder built by the
 * matching constructor. The roles include forwarding single-value observer results, passing ad and
 * suggestion events on to executors and request handlers, storing fetched crash-reporting
 * settings, holding a cross-process file lock, and opening keyed init gates. Others keep a
 * position table with span items and create values in atomic slots on first use. The only state
 * shared across instances is the lazily created AdManagerHolder.instance.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.view.a0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import future.ResultSink;
import ir.tapsell.mediation.core.internal.task.BasicTapsellTask;
import androidx.work.impl.WorkDatabase_Impl;

import app.mediation.ad.AdListener;

import adservices.AdManagerHolder;

import analytics.AvailabilityChecker;

import apiclient.ServiceClient;

import app.bridge.StringHelper;
import app.device.InitGate;
import app.inapp.NotificationParams;
import app.mediation.ExecutorHelpers;
import app.mediation.SettingsStore;
import app.mediation.TaskLifecycleAction;
import app.mediation.listener.AdEventListener;
import app.profile.MultiRoleCallback;
import app.singleton.ComponentDeferredSource;
import app.singleton.ComponentSource;

import billboard.CallbackReportQueue;
import billboard.MultiCaseLambda;
import billboard.RequestOwner;
import billboard.StringPairListener;
import billboard.ValueRegistry;

import cache.TaskListenerHolder;

import calls.ClientCall;

import clientconfig.ClientOptions;
import clientconfig.RequestFlags;

import cloudmsg.MessagingClient;
import cloudmsg.MessagingServiceClient;
import cloudmsg.ParcelCodec;
import cloudmsg.ResultCallback;
import cloudmsg.ServiceProxy;

import collections.CollectionUtils3;
import app.config.ScheduledTaskRunner;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.measurement.bf_2;
import com.google.android.gms.internal.measurement.df_2;
import com.google.android.gms.internal.measurement.ef_2;
import com.google.android.gms.internal.measurement.ff_2;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.j8_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.w9_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;
import com.google.firebase.crashlytics.internal.common.t_2;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import consumers.ErrorConsumer;

import crashsettings.TransportTask;

import disposal.DisposeHandle;

import errors.CombinedException;

import events.EventReceiver;

import extractors.ContainerReader;

import functions.Mapper;

import handles.HandleHelper;

import contexts.ContextHolder;

import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;
import ir.tapsell.sdk.SdkDispatcher2;
import ir.tapsell.sdk.q0_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.jvm.functions.Function0;

import mediator.AdEventDispatcher;
import mediator.AdNetworkRequestHandler;
import mediator.DispatchEventAction;
import mediator.StateMaps;

import net.selvato.KeyValueParcel;
import net.selvato.MessengerWrapper;
import net.selvato.TaskHolder;

import operators.ErrorPeekObserver;
import operators.ReplaceObserver;
import operators.StepChain;

import org.json.JSONException;
import org.json.JSONObject;

import scheduling.SingleObserver;

import settings.Settings;
import settings.SettingsRequest;

import signals.ExecutorBinding;
import signals.Label;
import signals.SignalCache;
import signals.SignalSource;
import signals.SignalSupplier;
import signals.TaskExecutor;
import signals.TaskUtils;
import signals.Tracker;

import solver.RowCache;
import solver.Variable;

import staggered.SpanItem;

import taskutil.TaskResults;

public final class MultiHolder implements StringPairListener, ContextSupplierAlias, SingleObserver, p6_2, ComponentDeferredSource, ClientCall, SuccessContinuation, ir.tapsell.sdk.SuggestionListener, Continuation, AdListener, retrofit2.Callback {
    /**
     * Set once by each constructor and never changed afterwards; methods that serve more than one
     * role switch on it, and a kind with no case of its own takes the default branch.
     */
    public final int kind;

    /**
     * Untyped slots whose meaning depends on kind; a method called on a holder whose slots hold
     * other types fails at its cast with ClassCastException.
     */
    public Object first;
    public Object second;

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, leaves a method
     * whose signature does not declare it; returning RuntimeException lets callers write "throw
     * sneakyThrow(t)" so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        MessagingClient client = (MessagingClient) this.first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ServiceClient serviceClient = (MessagingServiceClient) obj;
        // The reply comes back through this callback binder, which was built with the task source
        // received as obj2.
        ResultCallback resultCallback = new ResultCallback(client, taskCompletionSource);
        ServiceProxy serviceProxy = (ServiceProxy) serviceClient.getService();
        RequestFlags requestFlags = new RequestFlags(-1, -1, 0, true);
        ClientOptions clientOptions = new ClientOptions(requestFlags, false, null);
        // The options are marked inactive after construction, so the parcel written below carries
        // false for that field.
        clientOptions.active = false;
        KeyValueParcel keyValueParcel = (KeyValueParcel) second;
        Parcel parcelObtain = Parcel.obtain();
        // The receiving binder checks this token before reading the rest of the parcel.
        parcelObtain.writeInterfaceToken(
            "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
        int flag = ParcelCodec.flag;
        parcelObtain.writeStrongBinder(resultCallback);
        // Each parcelable argument is preceded by 1, marking it as present (non-null), the usual
        // layout for parcelable arguments; the body then follows from writeToParcel.
        parcelObtain.writeInt(1);
        keyValueParcel.writeToParcel(parcelObtain, 0);
        parcelObtain.writeInt(1);
        clientOptions.writeToParcel(parcelObtain, 0);
        // Sends the parcel with transaction code 2 to the service proxy taken from the connected
        // client.
        serviceProxy.transact(parcelObtain, 2);
    }

    @Override
    public j8_2 d(i6_2 value) {
        j8_2 copy = ((j8_2) this.first).d();
        String str = (String) this.second;
        copy.g(str, value);
        return copy;
    }

    @Override
    public void onAdEvent(String str) {
        // The listener in first, the id string in second and the event name are wrapped and handed
        // to ExecutorHelpers.executeComputation rather than called directly.
        ExecutorHelpers.executeComputation(new DispatchEventAction((AdEventListener) this.first, (String) this.second, str, 1));
    }

    @Override
    public void onAdError(String str, String str2) {
        // Both branches pass the error code and message unchanged to the AdNetworkRequestHandler
        // in second.
        switch (this.kind) {
            case 2:
                ((AdNetworkRequestHandler) this.second).reportError(str, str2);
                return;
            default:
                ((AdNetworkRequestHandler) this.second).reportError(str, str2);
                return;
        }
    }

    @Override
    public Object get() {
        // Every call builds a new SettingsStore from the adapter that first supplies and the
        // context held by second.
        switch (this.kind) {
            default:
                ir.tapsell.mediation.core.moshi.MoshiHolder adapter =
                    (ir.tapsell.mediation.core.moshi.MoshiHolder) ((ComponentSource) this.first).get();
                Context context2 = (Context) ((ContextHolder) this.second).context;
                return new SettingsStore(adapter, context2);
        }
    }

    @Override
    public void onAdFinished() {
        // Finish and click events use the same dispatcher with the listener and id from the slots,
        // and differ only in the trailing code (3 here, 2 for clicks).
        ExecutorHelpers.executeComputation(new AdEventDispatcher((AdEventListener) this.first, (String) this.second, 3));
    }

    @Override
    public void onAdEvent(String str, String str2) {
        int kind = this.kind;
        // Null check: a null value throws here, before anything is stored or reported.
        str2.getClass();
        switch (kind) {
            case 2:
                ((billboard.NativeAdAdapter) this.first).loadedAds.put(str, str2);
                ((AdNetworkRequestHandler) this.second).reportResult(str);
                return;
            default:
                ((ValueRegistry) this.first).values.put(str, str2);
                ((AdNetworkRequestHandler) this.second).reportResult(str);
                return;
        }
    }

    @Override
    public void onAdClicked() {
        ExecutorHelpers.executeComputation(new AdEventDispatcher((AdEventListener) this.first, (String) this.second, 2));
    }

    @Override
    public void onFailed(String str) {
        // The failure is recorded on the repository first; a further request is then started only
        // while requestLimit is above 1.
        ir.tapsell.sdk.AdRepository repository = (ir.tapsell.sdk.NativeBannerManager) this.second;
        repository.onRequestFailed(str);
        CallbackReportQueue callbackReportQueue = (CallbackReportQueue) this.first;
        if (repository.requestLimit <= 1) {
            q0_2.B(false, 3, q0_2.E("RepositoryManager"), "handleRemainingRequests: No other requests needed", null);
            return;
        }
        // More requests remain, so a BackgroundTask with the repository and the report queue is
        // passed to q0_2.y.
        q0_2.y(new ir.tapsell.sdk.BackgroundTask(repository, 2, callbackReportQueue));
    }

    /**
     * Only sets kind; both slots stay null until a method fills them, as ensureCapacity does for
     * first.
     */
    public MultiHolder(int i) {
        this.kind = i;
    }

    public MultiHolder(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 13:
                // Kind 13: first checks Play services availability and second holds the shared
                // AdManagerHolder.
                GoogleApiAvailabilityLight instance = GoogleApiAvailabilityLight.getInstance();
                this.first = new AvailabilityChecker(context, instance);
                AdManagerHolder holder;
                // The singleton is created under the class lock from the application context, so
                // concurrent constructions all get the same instance.
                synchronized (AdManagerHolder.class) {
                    if (AdManagerHolder.instance == null) {
                        AdManagerHolder.instance = new AdManagerHolder(context.getApplicationContext());
                    }
                    holder = AdManagerHolder.instance;
                }
                this.second = holder;
                return;
            default:
                // Null check before the context is kept in first.
                context.getClass();
                this.first = context;
                return;
        }
    }

    /**
     * Always kind 8, whatever i is; i only sizes the slot array, and each slot stays null until
     * one of the getOrCreate methods fills it.
     */
    public MultiHolder(x6_2 factory, int i) {
        this.kind = 8;
        this.second = factory;
        this.first = new AtomicReferenceArray(i);
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            // Kind 6 forwards the error to the observer in second; it makes no other call.
            case 6:
                ((SingleObserver) this.second).onError(th);
                break;
            case 14:
                // Kind 14 runs the error peek action first; if that action throws, the downstream
                // observer gets both errors combined instead of the original alone.
                try {
                    ((ErrorConsumer) ((ErrorPeekObserver) this.second).onErrorAction).accept(th);
                } catch (Throwable th2) {
                    q0_2.t(th2);
                    th = new CombinedException(th, th2);
                }
                ((SingleObserver) this.first).onError(th);
                return;
            default:
                SingleObserver singleObserver = (SingleObserver) this.first;
                // Default: the resume function turns the error into a fallback value. For example,
                // a resume function returning 0 makes the observer in first receive onSuccess(0)
                // instead of the error.
                Mapper resumeFunction = ((StepChain) this.second).resumeFunction;
                Object fallback;
                try {
                    fallback = resumeFunction.apply(th);
                } catch (Throwable th3) {
                    q0_2.t(th3);
                    singleObserver.onError(new CombinedException(th, th3));
                    return;
                }
                // A null fallback is reported as a NullPointerException that keeps the original
                // error as its cause, so the observer never receives a null success.
                if (fallback == null) {
                    NullPointerException nullPointerException = new NullPointerException("Value supplied was null");
                    nullPointerException.initCause(th);
                    singleObserver.onError(nullPointerException);
                } else {
                    singleObserver.onSuccess(fallback);
                }
        }
    }

    @Override
    public void onSuggestionLoaded(BaseAdSuggestion baseAdSuggestion) {
        NativeBannerAdSuggestion suggestion = (NativeBannerAdSuggestion) baseAdSuggestion;
        ir.tapsell.sdk.AdRepository repository = (ir.tapsell.sdk.NativeBannerManager) this.second;
        q0_2.B(false, 4, q0_2.E(""),
            "successful ad request", null);
        // requestLimit is read once before the ad is stored, so changes made by the calls below do
        // not affect either check on pendingRequests.
        int pendingRequests = repository.requestLimit;
        if (pendingRequests <= 1) {
            // On the last expected request the repository's semaphore is released before the ad is
            // stored.
            repository.requestSemaphore.release();
        }
        // The suggestion is wrapped in a new native banner model before it goes into the
        // repository; fillCache then runs.
        TapsellNativeBannerAdModel ad = new TapsellNativeBannerAdModel();
        ad.setAdSuggestion(suggestion);
        repository.storeAd(ad);
        q0_2.y(new androidx.core.app.a_2(repository, 22));
        repository.fillCache();
        CallbackReportQueue callbackReportQueue = (CallbackReportQueue) this.first;
        // Same ending as onFailed: with at most one request left, only a log line is written;
        // otherwise another BackgroundTask is scheduled.
        if (pendingRequests <= 1) {
            q0_2.B(false, 3, q0_2.E("RepositoryManager"), "handleRemainingRequests: No other requests needed", null);
            return;
        }
        q0_2.y(new ir.tapsell.sdk.BackgroundTask(repository, 2, callbackReportQueue));
    }

    @Override
    public void onSuccess(Object obj) {
        // Success follows the same routing as onError: kind 6 goes to second, every other kind
        // goes to first.
        switch (this.kind) {
            case 6:
                ((SingleObserver) this.second).onSuccess(obj);
                break;
            case 14:
                ((SingleObserver) this.first).onSuccess(obj);
                return;
            default:
                ((SingleObserver) this.first).onSuccess(obj);
                return;
        }
    }

    @Override
    public void onSubscribe(disposables.Disposable handle) {
        // Bridges the Disposable overload to the DisposeHandle one below by casting the handle.
        onSubscribe((DisposeHandle) handle);
    }

    public void onSubscribe(DisposeHandle handle) {
        switch (this.kind) {
            case 6:
                // Kind 6 puts the handle into the ReplaceObserver in first instead of passing it
                // downstream.
                HandleHelper.replace((ReplaceObserver) this.first, handle);
                return;
        }
        ((SingleObserver) this.first).onSubscribe(handle);
        return;
    }

    @Override
    public Task then(Object obj) throws InterruptedException, ExecutionException, JSONException {
        try {
        Void unused = (Void) obj;
        TransportTask transportTask = (TransportTask) second;
        // Blocks this continuation until the task submitted to the workers' executor yields the
        // fetched settings JSON, which may be null.
        JSONObject jSONObject = (JSONObject) ((CrashlyticsWorkers) first).c.a.submit(new t_2(this, 4)).get();
            // A null answer skips all storing; the method still returns a completed task.
            if (jSONObject != null) {
                Settings loaded = ((SdkDispatcher2) transportTask.parser).parseSettings(jSONObject);
                TaskListenerHolder cacheStore = (TaskListenerHolder) transportTask.cacheStore;
                long expiresAt = loaded.expiresAt;
                cacheStore.getClass();
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                FileWriter fileWriter = null;
                try {
                    // expires_at is added to the JSON object itself, so the cached file and the
                    // log line below both include it.
                    jSONObject.put("expires_at", expiresAt);
                    fileWriter = new FileWriter((File) cacheStore.file);
                    fileWriter.write(jSONObject.toString());
                    fileWriter.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    // The writer, which stays null if opening the file failed, goes to g_2.b in
                    // the finally block.
                    com.google.firebase.crashlytics.internal.common.g_2.b(fileWriter,
                        "Failed to close settings writer.");
                }
                TransportTask.logSettings(jSONObject, "Loaded settings: ");
                String instanceIdentifier = ((SettingsRequest) transportTask.request).instanceId;
                SharedPreferences.Editor editorEdit = ((Context) transportTask.context).getSharedPreferences(
                    "com.google.firebase.crashlytics", 0).edit();
                // The instance id from the settings request is saved so a later run can compare
                // against it.
                editorEdit.putString("existing_instance_identifier", instanceIdentifier);
                editorEdit.apply();
                ((AtomicReference) transportTask.settingsRef).set(loaded);
                ((TaskCompletionSource) ((AtomicReference) transportTask.taskRef).get()).trySetResult(
                    loaded);
            }
            return TaskResults.forResult(null);
        } catch (Throwable t) {
            // Any checked exception, including failures from the blocking get, is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    public MultiHolder(w9_2 loader) {
        // Kind 10: first is the loader and second records whether loading failed; createExtractor
        // uses both.
        this.kind = 10;
        this.first = loader;
        this.second = new AtomicBoolean(false);
    }

    public MultiHolder(TaskLifecycleAction action, MultiCaseLambda lambda, TaskLifecycleAction otherAction) {
        this.kind = 21;
        this.first = action;
        this.second = lambda;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 23 lists values[0] to values[8] of the Variable in first; when first is null
            // the loop is skipped.
            case 23:
                Variable variable = (Variable) this.first;
                String text = "[ ";
                if (variable != null) {
                    for (int i = 0; i < 9; i++) {
                        text = StringHelper.newBuilder(text).append(((Variable) this.first).values[i]).append(" ").toString();
                    }
                }
                return StringHelper.builderOf(text, "] ").append((Variable) this.first).toString();
        }
        return super.toString();
    }

    /**
     * Kind -1: a holder of the names of a state enum's constants (the SDK's lifecycle states).
     */
    public MultiHolder(java.util.List names) {
        this(names, -1, null);
    }

    /**
     * Note the swapped order: obj goes to second and obj2 to first; the boolean only selects this
     * overload.
     */
    public MultiHolder(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    public MultiHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /** Kind 27: the callback of a server call; a successful answer's body goes to second (a Function1). */
    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // Only a successful response with a non-null body reaches the callback in second; an empty
        // success body is neither delivered nor logged.
        if (response.isSuccessful() && response.body() != null) {
            ((kotlin.jvm.functions.Function1) this.second).invoke(response.body());
        } else {
            q0_2.B(false, Log.WARN, q0_2.E("Metrix"), "Server call failed with code " + response.code(), null);
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        // Transport failures are only logged; the callback in second is not invoked.
        q0_2.B(false, Log.WARN, q0_2.E("Metrix"), "Server call failed", t);
    }

    @Override
    public Object then(Task task) {
        SignalCache signalCache = (SignalCache) this.first;
        Tracker tracker = (Tracker) this.second;
        // On success the signal source is wrapped in a SignalSupplier bound to the shared
        // TaskExecutor under a fixed label.
        if (task.isSuccessful()) {
            SignalSource signalSource = (SignalSource) task.getResult();
            TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
            Label label = new Label("ShareableTimeSignalSupplierAdapter");
            ExecutorBinding executorBinding = new ExecutorBinding(taskExecutor, label, 0);
            SignalSupplier signalSupplier = new SignalSupplier(signalCache, signalSource, executorBinding);
            return TaskResults.forResult(signalSupplier);
        }
        // On failure the tracker is told, and the cache, under its lock, drops the pending task
        // and resets attempts to zero, so it no longer points at the failed task.
        tracker.onFailure();
        synchronized (signalCache.lock) {
            signalCache.pendingTask = null;
            signalCache.attempts = 0;
        }
        Task task2 = TaskUtils.failedFrom(task);
        return task2;
    }

    /**
     * Each index is filled once, without locks: the fast path returns an existing value; otherwise
     * a candidate is made and published by compareAndSet.
     */
    public ff_2 getOrCreateSubject(String str, int i, boolean z) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.first;
        ff_2 existing = (ff_2) atomicReferenceArray.get(i);
        if (existing != null) {
            return existing;
        }
        bf_2 created = ((x6_2) this.second).a(str, z);
        // compareAndSet fails only when another thread filled the slot first, so the loop ends and
        // the winner's object is returned; racing callers all get the same object and losing
        // candidates are discarded.
        do {
            if (atomicReferenceArray.compareAndSet(i, null, created)) {
                return created;
            }
        } while (atomicReferenceArray.get(i) == null);
        return (ff_2) Preconditions.checkNotNull((ff_2) atomicReferenceArray.get(i));
    }

    /**
     * Same publish-once pattern as getOrCreateSubject, here creating a long value from second's b
     * and the default j.
     */
    public ff_2 getOrCreateLongValue(int i, String str, long j) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.first;
        ff_2 existing = (ff_2) atomicReferenceArray.get(i);
        if (existing != null) {
            return existing;
        }
        com.google.android.gms.common.h_2 source = (com.google.android.gms.common.h_2) ((x6_2) this.second).b;
        df_2 created = new df_2(str, source, j);
        do {
            if (atomicReferenceArray.compareAndSet(i, null, created)) {
                return created;
            }
        } while (atomicReferenceArray.get(i) == null);
        return (ff_2) Preconditions.checkNotNull((ff_2) atomicReferenceArray.get(i));
    }

    /**
     * Same publish-once pattern, creating a String value with default str2.
     */
    public ff_2 getOrCreateStringValue(int i, String str, String str2) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray) this.first;
        ff_2 existing = (ff_2) atomicReferenceArray.get(i);
        if (existing != null) {
            return existing;
        }
        com.google.android.gms.common.h_2 source = (com.google.android.gms.common.h_2) ((x6_2) this.second).b;
        ef_2 created = new ef_2(str, source, str2);
        do {
            if (atomicReferenceArray.compareAndSet(i, null, created)) {
                return created;
            }
        } while (atomicReferenceArray.get(i) == null);
        return (ff_2) Preconditions.checkNotNull((ff_2) atomicReferenceArray.get(i));
    }

    public MultiHolder() {
        // Kind 26: two separate executors, one in first and one in second.
        this.kind = 26;
        this.first = new json.poly.TaskExecutor();
        this.second = new json.poly.TaskExecutor();
    }

    /**
     * Kind 26 (the shared q0_2.m holder): the gate that work waiting for the ad networks runs on,
     * first, that AdNetworkSetup opens once the enabled networks are applied (nothing opens second).
     */
    public Object getExecutor() {
        return this.first;
    }

    /**
     * Example: with gates for "a" and "b", finishKey("a") opens a and returns because b is not
     * done; finishKey("b") then finds both done and opens the overall gate. An unknown key opens
     * nothing but still runs the check.
     */
    public void finishKey(String str) {
        // Null check on the key.
        str.getClass();
        LinkedHashMap map = (LinkedHashMap) this.first;
        InitGate gate = (InitGate) map.get(str);
        if (gate != null) {
            gate.open();
        }
        // The overall gate opens only once every keyed gate is done.
        if (!map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!((InitGate) entry.getValue()).done) {
                    return;
                }
            }
        }
        InitGate overallGate = (InitGate) this.second;
        overallGate.open();
    }

    public void runWhenReady(String str, Function0 function0) {
        InitGate gate;
        kotlin.Unit result;
        // A known key queues the work on its own gate; a null or unknown key leaves result null,
        // and the work goes to the overall gate instead.
        if (str != null && (gate = (InitGate) ((LinkedHashMap) this.first).get(str)) != null) {
            gate.runWhenOpen(function0);
            result = kotlin.Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            ((InitGate) this.second).runWhenOpen(function0);
        }
    }

    public ContainerReader createExtractor(Object... objArr) {
        // The failure flag is both the lock and the memo: once a ClassNotFoundException is
        // recorded, later calls skip loading and return null.
        AtomicBoolean loadFailed = (AtomicBoolean) this.second;
        Constructor constructor = null;
        synchronized (loadFailed) {
            if (!((AtomicBoolean) this.second).get()) {
                try {
                    constructor = ((w9_2) this.first).b();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) this.second).set(true);
                } catch (Exception e) {
                    // Any other loading failure is rethrown wrapped, and the flag stays false, so
                    // a later call tries again.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // Instance creation happens outside the lock; a failure here becomes
            // IllegalStateException.
            return (ContainerReader) constructor.newInstance(objArr);
        } catch (Exception e2) {
            throw new IllegalStateException("Unexpected error creating extractor", e2);
        }
    }

    /**
     * first is a table of ints where -1 means unset. A null table gets max(adId, 10) + 1 slots:
     * adId 3 gives 11, adId 25 gives 26. A full table doubles until adId fits: length 11 with adId
     * 30 grows to 22, then 44. The table never shrinks.
     */
    public void ensureCapacity(int adId) {
        int[] textSpacingCache = (int[]) this.first;
        if (textSpacingCache == null) {
            int strs = Math.max(adId, 10) + 1;
            int[] obj = new int[strs];
            this.first = obj;
            Arrays.fill(obj, -1);
            return;
        }
        if (adId >= textSpacingCache.length) {
            int xs = textSpacingCache.length;
            while (xs <= adId) {
                xs *= 2;
            }
            int[] iArr = new int[xs];
            System.arraycopy(textSpacingCache, 0, iArr, 0, textSpacingCache.length);
            this.first = iArr;
            Arrays.fill(iArr, textSpacingCache.length, iArr.length, -1);
        }
    }

    public void deleteGap(int position, int itemCount) {
        int[] textSpacingCache = (int[]) this.first;
        // Positions at or past the table's end hold nothing, so there is nothing to shift.
        if (textSpacingCache == null || position >= textSpacingCache.length) return;
        int endPosition = position + itemCount;
        // Growing to endPosition ensures the copy source index lies inside the table.
        ensureCapacity(endPosition);
        int[] textSpacingCache4 = (int[]) this.first;
        // Shifts entries after the removed range down. Example: position 2 and itemCount 3 move
        // entry 5 to index 2, and the last 3 slots become -1.
        System.arraycopy(textSpacingCache4, endPosition, textSpacingCache4, position,
            textSpacingCache4.length - position - itemCount);
        int[] textSpacingCache5 = (int[]) this.first;
        Arrays.fill(textSpacingCache5, textSpacingCache5.length - itemCount,
            textSpacingCache5.length, -1);
        List pairs = (ArrayList) this.second;
        if (pairs != null) {
            // Walks backwards so removing an item does not skip the next one; items inside the
            // removed range are dropped and later ones move down by itemCount, so 7 becomes 4 in
            // the example above.
            for (int i1 = pairs.size() - 1; i1 >= 0; i1--) {
                SpanItem spanItem = (SpanItem) ((ArrayList) this.second).get(i1);
                int layoutPos = spanItem.position;
                if (layoutPos >= position) {
                    if (layoutPos < endPosition) {
                        ((ArrayList) this.second).remove(i1);
                    } else {
                        spanItem.position = layoutPos - itemCount;
                    }
                }
            }
        }
    }

    public void insertGap(int adId, int i1) {
        int[] stringBuilders = (int[]) this.first;
        // Inserting at or past the table's end leaves the table unchanged.
        if (stringBuilders == null || adId >= stringBuilders.length) {
            return;
        }
        int i2 = adId + i1;
        ensureCapacity(i2);
        int[] stringBuilders3 = (int[]) this.first;
        // Shifts entries up by i1; entries pushed past the end are dropped. Example: adId 4 and i1
        // 2 move entry 4 to 6 and leave 4 and 5 as -1.
        System.arraycopy(stringBuilders3, adId, stringBuilders3, i2,
            stringBuilders3.length - adId - i1);
        Arrays.fill((int[]) this.first, adId, i2, -1);
        List pairs = (ArrayList) this.second;
        if (pairs != null) {
            // Span items at or after the insertion point move up by i1, so an item at 4 becomes 6.
            for (int i3 = pairs.size() - 1; i3 >= 0; i3--) {
                SpanItem spanItem = (SpanItem) ((ArrayList) this.second).get(i3);
                int layoutPos = spanItem.position;
                if (layoutPos >= adId) {
                    spanItem.position = layoutPos + i1;
                }
            }
        }
    }

    public void clearIndices() {
        int[] t = (int[]) this.first;
        // Keeps the table's size, marks every slot unset and drops the whole span item list.
        if (t != null) {
            Arrays.fill(t, -1);
        }
        this.second = null;
    }

    public MultiHolder(ArrayList arrayList) {
        this.kind = 12;
        // The map is given a capacity of at least 16.
        int capacity = ScheduledTaskRunner.mapCapacity(CollectionUtils3.collectionSize(arrayList, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Object item : arrayList) {
            // Every item must be a String; a repeated name replaces its earlier gate, so each name
            // keeps one gate, and LinkedHashMap keeps the names' order.
            linkedHashMap.put((String) item, new InitGate());
        }
        this.first = linkedHashMap;
        this.second = new InitGate();
    }

    public MultiHolder(StateMaps stateMaps) {
        this.kind = 28;
        // Null check; second starts as an empty map.
        stateMaps.getClass();
        this.first = stateMaps;
        this.second = new LinkedHashMap();
    }

    public MultiHolder(RowCache rowCache) {
        this.kind = 23;
        // Kind 23 keeps only the row cache, in second.
        this.second = rowCache;
    }

    public MultiHolder(IBinder iBinder) throws RemoteException {
        this.kind = 25;
        // Exactly one slot is set: a platform messenger goes in first, a compat messenger wrapper
        // in second; any other descriptor is logged and rejected with RemoteException.
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.first = new Messenger(iBinder);
            this.second = null;
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient",
                    "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                throw new RemoteException();
            }
            this.second = new MessengerWrapper(iBinder);
            this.first = null;
        }
    }

    // Takes the cross-process lock file; returns null if it cannot be opened or locked.
    public static MultiHolder createFileLock(Context context) {
        FileChannel fileChannelOpen = null;
        FileLock fileLockTryLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannelOpen = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock blocks until no other process holds the lock; the holder keeps the
            // channel in first and the lock in second.
            fileLockTryLock = fileChannelOpen.lock();
            return new MultiHolder(fileChannelOpen, 29, fileLockTryLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock",
                "encountered error while creating and acquiring the lock, ignoring", e);
            // On failure whatever was already opened is released and closed, with close errors
            // ignored; callers must handle the null result.
            if (fileLockTryLock != null) {
                try {
                    fileLockTryLock.release();
                } catch (IOException unused) {
                }
            }
            if (fileChannelOpen != null) {
                try {
                    fileChannelOpen.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    public void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /** A task's success under the name the billboard's callback-report poster calls. */
    public void taskComplete() {
        runTask();
    }

    public void runTask() {
        ((TaskLifecycleAction) this.first).invoke();
    }

    /**
     * A worker's completion (kind 21): runTask delivers success; fail retries the worker, or
     * fails it once its attempts are used up.
     */
    public MultiHolder(BasicTapsellTask task, Object completer) {
        this.kind = 21;
        // Both the success action and the failure path wrap the same ResultSink, so either one
        // completes the completer's future.
        ResultSink sink = new ResultSink((CallbackToFutureAdapter.Completer) completer);
        TaskLifecycleAction onFailure = new TaskLifecycleAction(task, sink, 0);
        this.first = new TaskLifecycleAction(task, sink, 1);
        this.second = new MultiCaseLambda(task, 12, onFailure, sink);
    }

    public void fail(Throwable error) {
        ((MultiCaseLambda) this.second).invoke();
    }
}
