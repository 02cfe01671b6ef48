/*
 * Routes callbacks and helper work for many unrelated SDK roles through one class. Each instance
 * holds two untyped slots, primary and secondary, plus an integer type, and each interface method
 * casts those slots to the objects its role needs. Constructors fill the slots for a role. The
 * methods that switch on type (onResponse, onFailure, get) choose a branch from it, while the
 * others assume the slots already hold the right objects, so a call on an instance built for
 * another role ends in a ClassCastException. The shared instance from getInstance keeps a
 * zone-to-repository map for ad loading; other instances lay out and animate billboard elements,
 * check child bounds in a list, report network results, send cloud-messaging requests over a
 * Binder, and forward ad and mute events.
 */
package ir.tapsell.sdk;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import timing.Time2;
import api.ApiSettings;
import api.CallOptions;
import api.CallRequest;
import billboard.BillboardElement;
import billboard.CallbackReportQueue;
import billboard.DefaultBillboardListener;
import billboard.Element;
import base.RequestParams;
import billboard.StringPairListener;
import binder.ResultCallbackBinder;
import ir.dorravo.callbacks.TaggedLambda;
import client.ApiOptions;
import client.BaseClient;
import clients.ApiClient;
import cloud.CloudExecutors;
import cloud.CloudMessageRequest;
import cloud.CloudMessagingClient;
import collections.CollectionUtils;
import continuations.ResultContinuations;
import dimensions.Dimension;
import app.dispatch.DragHelperCallback;
import app.dispatch.MultiHolder;
import disposables.Disposable;
import functions.Consumer;
import helpers.PackageManagerWrapper;
import helpers.ViewIds;
import contexts.ContextHolder;
import inapp.DismissListener;
import app.inapp.InAppMessageView;
import app.inapp.NotificationParams;
import app.install2.GoogleServicesHelper;
import app.install2.PackageInfoHelper;
import app.lambdas.MultiTaskLambda;
import lifecycle.AdLifecycleListener;
import app.logging.AppLogger;
import app.mediation.EventCounters;
import app.mediation.ExecutorHelpers;
import app.mediation.ServiceHolder;
import mediator.AdClosedAction;
import mediator.AdEventDispatcher;
import mediator.AdNetworkRequestHandler;
import mediator.ConnectionType;
import mediator.DispatchEventAction;
import messaging.MessagingClient;
import messaging.MessagingClientImpl;
import messaging.MessagingServiceProxy;
import messaging.ParcelHelper;
import operators.ConsumerSingle;
import patterns.TextPattern;
import recycler.BoundsCheck;
import recycler.BoundsProvider;
import remote.RemoteInvocation;
import reporting.ReportEntry;
import reporting.Reporter;
import app.mediation.unit.AdUnitInfo;
import scheduling.SingleObserver;
import settings.AppSettings;
import app.singleton.ComponentDeferredSource;
import app.singleton.Provider;
import taskutil.TaskCompletionHolder;
import taskutil.TaskResults;
import app.tasks2.HashUtils;

import com.bumptech.glide.util.Preconditions;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.j8_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;

import ir.dorravo.utils.common.NetworkFailureResponseException;
import ir.tapsell.mediation.billboard.ad.draw.position.Position;
import ir.tapsell.mediation.billboard.ad.draw.size.DimensionSize;
import ir.tapsell.mediation.billboard.ad.draw.size.Padding;
import ir.tapsell.mediation.billboard.ad.draw.size.Size;
import ir.tapsell.mediation.billboard.ad.draw.size.SizeValidator;
import ir.tapsell.mediation.billboard.ad.draw.timing.TimingController;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.VideoAdController;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.tapsellModel.TapsellAdModel;
import ir.tapsell.sdk.network.remote.RemoteLogger;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The interfaces are implemented side by side. Which of their methods gives a meaningful result
 * depends on what the constructor stored in primary and secondary.
 */
public final class SdkDispatcher implements StringPairListener, p6_2, SuccessContinuation, Callback, SingleObserver, ComponentDeferredSource, RemoteInvocation, AdEventListener, TapsellEventMarker, DismissListener, Continuation, AdLifecycleListener {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile SdkDispatcher instance;
    /**
     * Its runtime type depends on the constructor. Examples are a HashMap of zone id to
     * AdRepository for the singleton, a TimingController for billboard drawing, a BoundsProvider
     * for bounds checks, or a String[] of report tags for network callbacks.
     */
    public Object primary;
    public Object secondary;
    /**
     * Read by onResponse, onFailure and get to pick a branch, and by the int and Context
     * constructors to pick what to build. For example, 11 selects the body-consuming branch of
     * onResponse and 13 the GoogleServicesHelper branch of get.
     */
    public int type;

    /**
     * Builds the instance with type 0, so the Context constructor takes its default branch and
     * sets up an empty zone map. The application context is stored rather than the caller's
     * context, so an Activity passed here is not held by the singleton.
     */
    public static SdkDispatcher getInstance(Context context) {
        if (SdkDispatcher.instance == null) {
            synchronized (SdkDispatcher.class) {
                // The second check under the lock stops two threads that both saw null from each
                // building an instance.
                if (SdkDispatcher.instance == null)
                    SdkDispatcher.instance = new SdkDispatcher(context.getApplicationContext(), 0);
            }
        }
        return SdkDispatcher.instance;
    }

    /**
     * The Animation and Animator constructors both use type 1 but fill opposite slots, leaving the
     * other slot null.
     */
    public SdkDispatcher(Animation anim) {
        this.type = 1;
        primary = anim;
        secondary = null;
    }

    /**
     * The boolean is never read. Unlike the three-argument constructor at the end, this one takes
     * secondary before primary.
     */
    public SdkDispatcher(Object secondary, int type, Object primary, boolean flag) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    public SdkDispatcher(Animator animator) {
        this.type = 1;
        primary = null;
        secondary = animator;
    }

    /**
     * Type 20 and type 24 build their own collaborators; every other type stores the context with
     * an empty HashMap, which is the layout that createCache and getOrCreateCache cast to.
     */
    public SdkDispatcher(Context context, int type) {
        this.type = type;
        switch (type) {
            default:
                this.secondary = context;
                this.primary = new HashMap();
                return;
            case 20:
                // The AtomicLong starts at -1, and the ApiClient is built for the "trusted_time"
                // option with default settings.
                this.secondary = new AtomicLong(-1);
                ApiOptions clock = new ApiOptions("trusted_time");
                this.primary = new ApiClient(context, ApiClient.API, clock, ApiSettings.DEFAULT);
                return;
            case 24:
                // getClass() throws NullPointerException on a null context, so a bad argument
                // fails here instead of at first use.
                context.getClass();
                this.secondary = context;
                // The lazy value is built on first access by MultiTaskLambda. getNetworkType reads
                // this same slot as a Lazy of ConnectivityManager and the context from secondary.
                this.primary = LazyKt.lazy(new MultiTaskLambda(this, 18));
                return;
        }
    }

    /**
     * drawElements and applyElementConstraints expect this layout: the Context in secondary for
     * view creation and unit conversion, and the TimingController in primary for scheduling
     * animations.
     */
    public SdkDispatcher(Context context, TimingController timingModule) {
        this.type = 3;
        context.getClass();
        secondary = context;
        primary = timingModule;
    }

    public SdkDispatcher(BoundsProvider layoutManager) {
        this.type = 18;
        primary = layoutManager;
        // One BoundsCheck is reused by every bounds query. Each query overwrites all four bounds
        // and the flags before calling matches(), so nothing carries over between calls.
        BoundsCheck boundsCheck = new BoundsCheck();
        boundsCheck.flags = 0;
        secondary = boundsCheck;
    }

    /**
     * Type 26 leaves both slots null; every other type gets an empty HashMap in primary and
     * NotificationParams(4) in secondary.
     */
    public SdkDispatcher(int i) {
        this.type = i;
        switch (i) {
            default:
                this.primary = new HashMap();
                this.secondary = new NotificationParams(4);
                return;
            case 26:
                return;
        }
    }

    /**
     * Passes the subscription straight to the downstream observer kept in primary.
     */
    @Override
    public void onSubscribe(Disposable handle) {
        ((SingleObserver) this.primary).onSubscribe(handle);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Both branches null-check call and response first, then split into success handling and a
        // report tagged with the String[] in primary.
        switch (this.type) {
            case 11:
                call.getClass();
                response.getClass();
                // Type 11 hands a successful, non-null body to the Function1 in secondary. A
                // successful response with a null body is dropped without a report.
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        ((Function1) this.secondary).invoke(body);
                    }
                } else {
                    ReportEntry entry = Reporter.instance.newEntry();
                    String[] tags = (String[]) this.primary;
                    // The tags are copied before being added to the entry, so the entry never
                    // receives the array held in primary.
                    CollectionUtils.addAll(entry.tags, Arrays.copyOf(tags, tags.length));
                    // The cause carries the request's text and the HTTP status, so the report
                    // shows which call failed and how.
                    entry.cause = new NetworkFailureResponseException(
                            Objects.requireNonNull(call.request().toString()),
                            response.code()
                    );
                    entry.send();
                }
                return;
            default:
                call.getClass();
                response.getClass();
                int responseCode = response.code();
                // Any code from 200 to 302 inclusive counts as success. For example, 302 with a
                // Location header invokes the callback with that URL, 200 without one does
                // nothing, and 304 or 404 are reported as failures.
                if (200 <= responseCode && responseCode <= 302) {
                    // Hand the redirect target, if any, to the callback
                    String possibleRedirectionUrl = response.headers().get("location");
                    if (possibleRedirectionUrl != null) {
                        ((TaggedLambda) this.secondary).invoke(possibleRedirectionUrl);
                    }
                } else {
                    ReportEntry entry = Reporter.instance.newEntry();
                    CollectionUtils.addAll(entry.tags, Arrays.copyOf((String[]) this.primary, ((String[]) this.primary).length));
                    entry.cause = new ir.dorravo.attribution.utils.NetworkFailureResponseException(
                            HashUtils.concat("Failure response code, ", response.code(), ", was received on network call")
                    );
                    entry.send();
                }
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Both branches do the same thing: a report with the String[] tags from primary and the
        // throwable as its cause. The type only chooses which copy runs.
        switch (this.type) {
            case 11: {
                call.getClass();
                throwable.getClass();
                ReportEntry entry = Reporter.instance.newEntry();
                String[] tags = (String[]) this.primary;
                CollectionUtils.addAll(entry.tags, Arrays.copyOf(tags, tags.length));
                entry.cause = throwable;
                entry.send();
                return;
            }
            default: {
                call.getClass();
                throwable.getClass();
                ReportEntry entry = Reporter.instance.newEntry();
                CollectionUtils.addAll(entry.tags, Arrays.copyOf((String[]) this.primary, ((String[]) this.primary).length));
                entry.cause = throwable;
                entry.send();
                return;
            }
        }
    }

    /**
     * Sends the CloudMessageRequest in secondary to the messaging service. The reply comes back
     * through ResultCallbackBinder, which is tied to the TaskCompletionSource passed as obj2, so
     * the caller's task completes from the remote side.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        MessagingClient messagingClient = (MessagingClient) this.primary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        BaseClient baseClient = (MessagingClientImpl) obj;
        ResultCallbackBinder callbackBinder = new ResultCallbackBinder(messagingClient, taskCompletionSource);

        Context context = messagingClient.context;
        int i = 0;
        try {
            // The app's own versionCode becomes the request priority. If the package lookup
            // throws, the priority is 0.
            i = PackageManagerWrapper.get(context).getPackageInfo(0, context.getPackageName()).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The version stays 0 when the package cannot be found
        }

        CloudMessageRequest request = (CloudMessageRequest) this.secondary;
        request.priority = i;

        MessagingServiceProxy guardedBy = (MessagingServiceProxy) baseClient.getService();
        CallOptions callOptions = new CallOptions(-1, -1, 0, true);
        CallRequest callRequest = new CallRequest(callOptions, true, null);
        callRequest.active = false;
        Parcel obtain = Parcel.obtain();
        // The interface token has to match the descriptor the remote service checks, or the
        // transaction is rejected.
        obtain.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
        int i2 = ParcelHelper.marker;
        obtain.writeStrongBinder(callbackBinder);
        // Each writeInt(1) before a writeToParcel is the AIDL marker for a non-null parcelable.
        // The order of token, callback binder, request and call options must match what the
        // service reads.
        obtain.writeInt(1);
        request.writeToParcel(obtain, 0);
        obtain.writeInt(1);
        callRequest.writeToParcel(obtain, 0);

        // Sends the parcel through the proxy with transaction code 1.
        guardedBy.transact(obtain, 1);
    }

    @Override
    public void onDismissed() {
        // Clears the controller's dismissed flag, then drops its message view under the
        // controller's own lock so that other code holding that lock never sees a half-cleared
        // state.
        InAppMessageView messageController = (InAppMessageView) this.primary;
        messageController.setDismissed(false);
        synchronized (messageController.getLock()) {
            messageController.setMessageView(null);
        }
        // The chained listener in secondary is optional; when it is null, dismissal ends here.
        DismissListener dismissListener = (DismissListener) this.secondary;
        if (dismissListener == null) {
            return;
        }
        dismissListener.onDismissed();
    }

    @Override
    public void onAdStateChanged() {
        // Forwards the listener in primary and the String id in secondary to the computation
        // executor, so the listener never runs on the caller's thread. The trailing 5 is the event
        // code passed to AdEventDispatcher.
        ExecutorHelpers.executeComputation(new AdEventDispatcher((app.mediation.listener.AdEventListener) this.primary, (String) this.secondary, 5));
    }

    @Override
    public void onSuccess(Object obj) {
        // Runs the side-effect consumer before passing the value on. If the consumer throws, the
        // error goes to SdkHelpers.throwIfFatal and then to onError, and onSuccess is skipped, so
        // the downstream gets exactly one terminal call.
        SingleObserver singleObserver = (SingleObserver) this.primary;
        try {
            ((Consumer) ((ConsumerSingle) this.secondary).consumer).accept(obj);
        } catch (Throwable th) {
            SdkHelpers.throwIfFatal(th);
            singleObserver.onError(th);
            return;
        }
        singleObserver.onSuccess(obj);
    }

    @Override
    public void onError(Throwable th) {
        ((SingleObserver) this.primary).onError(th);
    }

    @Override
    public void onAdEvent(String adId, String zoneId) {
        ((AdNetworkRequestHandler) this.secondary).reportError(adId, zoneId);
    }

    @Override
    public void onAdError(String adId, String zoneId) {
        // A null zoneId throws here, before the params map is changed or the handler is told.
        zoneId.getClass();
        ((RequestParams) this.primary).params.put(adId, zoneId);
        ((AdNetworkRequestHandler) this.secondary).reportResult(adId);
    }

    @Override
    public void onAdClicked() {
        // Same path as onAdStateChanged, but with event code 4.
        ExecutorHelpers.executeComputation(new AdEventDispatcher((app.mediation.listener.AdEventListener) this.primary, (String) this.secondary, 4));
    }

    @Override
    public void onAdMessage(String adId) {
        // Unlike the other forwarding methods, this one also carries the callback's adId to
        // DispatchEventAction.
        ExecutorHelpers.executeComputation(new DispatchEventAction((app.mediation.listener.AdEventListener) this.primary, (String) this.secondary, adId, 2));
    }

    @Override
    public void onAdResult(AdUnitInfo result) {
        // A null result throws on the caller's thread instead of failing later on the executor.
        result.getClass();
        ExecutorHelpers.executeComputation(new AdClosedAction((app.mediation.listener.AdEventListener) this.primary, (String) this.secondary, result, 1));
    }

    @Override
    public j8_2 d(i6_2 event) {
        // Passes the String in secondary and the event to the object in primary, then returns that
        // same object.
        j8_2 measurementData = (j8_2) this.primary;
        measurementData.g((String) this.secondary, event);
        return measurementData;
    }

    @Override
    public Object get() {
        // Each call builds a new object rather than caching one. Type 13 reads a context holder
        // from primary and a deferred PackageInfoHelper from secondary; every other type reads a
        // Provider from primary and a context holder from secondary.
        switch (this.type) {
            default:
                return new ServiceHolder((EventCounters) ((Provider) this.primary).get(), (Context) ((ContextHolder) this.secondary).context);
            case 13:
                return new GoogleServicesHelper((Context) ((ContextHolder) this.primary).context, (PackageInfoHelper) ((ComponentDeferredSource) this.secondary).get());
        }
    }

    @Override
    public Task then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        com.google.firebase.crashlytics.internal.common.n_2 reportSender = (com.google.firebase.crashlytics.internal.common.n_2) this.secondary;
        CrashlyticsController crashlyticsController = reportSender.f;
        String sessionId = null;
        // Without settings, nothing is sent: the warning is logged and an already-completed task
        // with a null result is returned, so callers chaining on it still continue.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return TaskResults.forResult(null);
        }
        // The returned task completes only when both this task and the second task in the list
        // have completed.
        TaskCompletionHolder task = CrashlyticsController.a(crashlyticsController);
        return TaskResults.whenAll((List) Arrays.asList(new Task[]{task,
                crashlyticsController.m.i(reportSender.d ? (String) this.primary : sessionId, crashlyticsController.e.a)}));
    }

    @Override
    public Object then(Task task) {
        CloudMessagingClient messagingClient = (CloudMessagingClient) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        messagingClient.getClass();
        // A failed task, or a result without the "google.messenger" key, is returned unchanged.
        // Only a result that has the key triggers sending the Bundle from secondary.
        if (!task.isSuccessful()) {
            return task;
        }
        Bundle bundle2 = (Bundle) task.getResult();
        if (bundle2 == null || !bundle2.containsKey("google.messenger")) {
            return task;
        }
        // The follow-up continuation runs on CloudExecutors.executor.
        return messagingClient.send(bundle).onSuccessTask(CloudExecutors.executor, ResultContinuations.instance);
    }

    /**
     * Walks indices from fromInclusive toward toInclusive but stops before reaching it. For
     * example, 0 to 3 checks 0, 1 and 2; 3 to -1 checks 3, 2, 1 and 0; and equal bounds check
     * nothing and return null.
     */
    public View findFirstMatchingChild(int fromInclusive, int toInclusive, int unknownViewsMask, int validViewsMask) {
        BoundsProvider layoutManager = (BoundsProvider) this.primary;
        BoundsCheck viewBoundsCheck = (BoundsCheck) this.secondary;
        int layoutManagerBoundsStart = layoutManager.getParentStart();
        int layoutManagerBoundsEnd = layoutManager.getParentEnd();
        int boundsStartDelta = toInclusive > fromInclusive ? 1 : -1;
        View firstMatchingChild = null;
        for (int i = fromInclusive; i != toInclusive; i += boundsStartDelta) {
            View child = layoutManager.getChildAt(i);
            int childStart = layoutManager.getChildStart(child);
            int childEnd = layoutManager.getChildEnd(child);
            viewBoundsCheck.parentStart = layoutManagerBoundsStart;
            viewBoundsCheck.parentEnd = layoutManagerBoundsEnd;
            viewBoundsCheck.childStart = childStart;
            viewBoundsCheck.childEnd = childEnd;
            // A match on the first mask returns at once. A match on the second mask only records
            // the child and keeps walking, so the last such child in walk order is returned when
            // no first-mask match appears.
            if (unknownViewsMask != 0) {
                viewBoundsCheck.flags = unknownViewsMask;
                if (viewBoundsCheck.matches()) {
                    return child;
                }
            }
            if (validViewsMask != 0) {
                viewBoundsCheck.flags = validViewsMask;
                if (viewBoundsCheck.matches()) {
                    firstMatchingChild = child;
                }
            }
        }
        return firstMatchingChild;
    }

    /**
     * Runs one bounds check of the view against the parent's start and end with the fixed mask
     * 24579. A zero mask is never used here.
     */
    public boolean isViewCompletelyVisible(View view) {
        BoundsProvider layoutManager = (BoundsProvider) this.primary;
        BoundsCheck viewBoundsCheck = (BoundsCheck) this.secondary;
        int layoutManagerBoundsStart = layoutManager.getParentStart();
        int layoutManagerBoundsEnd = layoutManager.getParentEnd();
        int viewBoundsStart = layoutManager.getChildStart(view);
        int viewBoundsEnd = layoutManager.getChildEnd(view);
        viewBoundsCheck.parentStart = layoutManagerBoundsStart;
        viewBoundsCheck.parentEnd = layoutManagerBoundsEnd;
        viewBoundsCheck.childStart = viewBoundsStart;
        viewBoundsCheck.childEnd = viewBoundsEnd;
        viewBoundsCheck.flags = 24579;

        return viewBoundsCheck.matches();
    }

    public void loadAd(CallbackReportQueue callbackReportQueue, int counter) {
        // The queue's taskHolder is the zone id and its adType the ad type. The repository is
        // fetched or created before the queue and listener are attached, so a request started
        // below can already reach them.
        AdRepository adManager = getOrCreateCache((String) callbackReportQueue.taskHolder, (AdTypeEnum) callbackReportQueue.adType, counter);
        adManager.requestCallback = callbackReportQueue;
        adManager.adListener = (TapsellAdRequestListener) callbackReportQueue.lastNode;

        // Only an empty set of cached suggestion ids triggers a new ad request. In both cases the
        // posted task runs and fillCache is called afterward.
        if (adManager.cachedSuggestionIds.isEmpty()) {
            String identifier = "RepositoryManager";
            SdkHelpers.log(false, 4, SdkHelpers.createTag(identifier), "unusedAds is empty", null);
            adManager.requestAd();
        }
        SdkHelpers.post(new androidx.core.app.a_2(adManager, 22));
        adManager.fillCache();
    }

    /**
     * Returns the stored repository for the zone, or creates one with CacheSize.NONE when none is
     * stored. Any exception, for example primary not being a HashMap, is logged and turned into
     * null, so callers must handle null.
     */
    public AdRepository getOrCreateCache(String zoneId, AdTypeEnum adType, int counter) {
        try {
            AdRepository cache = (AdRepository) (((HashMap) primary).get(zoneId));
            if (cache == null) {
                return createCache(zoneId, adType, CacheSize.NONE, counter);
            }
            return cache;
        } catch (Exception e) {
            String identifier = "Repository";
            SdkHelpers.logDebug(identifier, "getCache: failed:" + e.getMessage());
            return null;
        }
    }

    public AdRepository createCache(String zoneId, AdTypeEnum adType, CacheSize size, int counter) {
        Context context = (Context) secondary;

        String identifier = "Repository";
        // A null adType never creates a repository, so getAdModel, which passes null, finds only
        // repositories that already exist.
        if (adType == null) {
            SdkHelpers.logError(identifier, "createCache failed: zoneId:" + zoneId);
            return null;
        }

        AdRepository adManager = null;
        switch (adType) {
            // The four direct types share one DirectAdManager setup and pass a fixed 1 instead of
            // counter; only NATIVE_BANNER passes the caller's counter.
            case DIRECT_AD:
            case INTERSTITIAL_VIDEO:
            case INTERSTITIAL_BANNER:
            case REWARDED_VIDEO: {
                DirectAdManager directAdManager = new DirectAdManager(context, zoneId, size, 1);
                adManager = directAdManager;
                directAdManager.tag = "DirectRepositoryManager";
                break;
            }
            case NATIVE_BANNER:
                adManager = new NativeBannerManager(context, zoneId, size, counter);
                break;
        }

        // Enum values without a case leave adManager null, so nothing is stored and null is
        // returned.
        if (adManager == null) {
            return null;
        }
        ((HashMap<String, AdRepository>) primary).put(zoneId, adManager);

        return adManager;
    }

    /**
     * Returns null for a null zone or suggestion id, or for a zone with no repository yet.
     * Otherwise it looks the suggestion id up in that repository's cache map.
     */
    public TapsellAdModel getAdModel(int counter, String zoneId, String suggestionId) {
        if (zoneId == null || suggestionId == null) {
            return null;
        }
        AdRepository cache = getOrCreateCache(zoneId, null, counter);
        if (cache == null) {
            return null;
        }

        return (TapsellAdModel) cache.cacheMap.a.get(suggestionId);
    }

    /**
     * Builds a constraint set from the layout, updates it for each element in list order, then
     * applies it back. Each element's priority is its view id, because drawElements sets it so,
     * and it keys the set's entries throughout.
     */
    public void applyElementConstraints(ConstraintLayout viewGroup, ArrayList<BillboardElement> elements) {
        boolean isVisibleInOrientation;
        Size.OrientationSize orientationSize;
        Position.OrientationPosition orientationPosition;
        Dimension width;
        Position.SidePosition right;
        Dimension height;
        String topTag;
        Position.SidePosition top;
        Position.SidePosition left;
        String leftTag;
        Position.SidePosition bottom;
        String bottomTag;
        String rightTag;
        DefaultBillboardListener wrapContentSize = DefaultBillboardListener.wrapContent;
        DefaultBillboardListener zeroSize = DefaultBillboardListener.zero;
        SdkDispatcher elementApplier = this;
        Context context = (Context) elementApplier.secondary;
        viewGroup.getClass();
        androidx.constraintlayout.widget.l_2 constraintSet = new androidx.constraintlayout.widget.l_2();
        constraintSet.b(viewGroup);

        for (BillboardElement element : elements) {
            int elementTag = element.priority;
            // Removes the element's earlier entry from the set so that values from a previous pass
            // do not mix with the ones written below.
            constraintSet.c.remove(Integer.valueOf(elementTag));
            context.getClass();

            View view = element.view;
            if (view != null) {
                TextPattern ratioPattern = SizeValidator.ratioPattern;
                Size size = element.getSize();
                size.getClass();
                // Landscape reads the landscape size; every other orientation, including
                // undefined, reads the portrait size.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientationSize = size.getLandscape();
                } else {
                    orientationSize = size.getPortrait();
                }
                width = orientationSize.width;
                height = orientationSize.height;

                // With neither width nor height given, both become 0, which is ConstraintLayout's
                // match-constraint value, so the element's size comes from its anchors alone.
                if (width == null && height == null) {
                    constraintSet.g(view.getId()).layout.mWidth = 0;
                    constraintSet.g(view.getId()).layout.mHeight = 0;
                }

                if (height != null) {
                    if (height.equals(zeroSize)) {
                        constraintSet.g(view.getId()).layout.mHeight = 0;
                    } else if (height instanceof DimensionSize.Exact) {
                        constraintSet.g(view.getId()).layout.mHeight = DragHelperCallback.dpToPx(((DimensionSize.Exact) height).amount, context);
                    } else if (height instanceof DimensionSize.Percentage) {
                        // Only fractions strictly between 0 and 1 are accepted. For example, 0.5
                        // gives a height percent of 0.5, while 0, 1.0 or 50 log a warning and fall
                        // back to height 0.
                        float amount = ((DimensionSize.Percentage) height).amount;
                        if (amount < 1.0f && amount > 0.0f) {
                            constraintSet.g(view.getId()).layout.heightPercent = amount;
                        } else {
                            AppLogger.instance.warn(
                                    "Billboard",
                                    "Draw",
                                    "Invalid value was provided for element size.",
                                    new Pair("Value", amount)
                            );
                            constraintSet.g(view.getId()).layout.mHeight = 0;
                        }
                    } else if (height.equals(wrapContentSize)) {
                        // -2 is Android's WRAP_CONTENT layout value.
                        constraintSet.g(view.getId()).layout.mHeight = -2;
                    }
                }

                width = orientationSize.width;
                if (width != null) {
                    if (width.equals(zeroSize)) {
                        constraintSet.g(view.getId()).layout.mWidth = 0;
                    } else if (width instanceof DimensionSize.Exact) {
                        // Exact sizes are in dp and are converted to pixels for the current
                        // display.
                        constraintSet.g(view.getId()).layout.mWidth = DragHelperCallback.dpToPx(((DimensionSize.Exact) width).amount, context);
                    } else if (width instanceof DimensionSize.Percentage) {
                        float amount = ((DimensionSize.Percentage) width).amount;
                        if (amount < 1.0f && amount > 0.0f) {
                            constraintSet.g(view.getId()).layout.widthPercent = amount;
                        } else {
                            AppLogger.instance.warn(
                                    "Billboard",
                                    "Draw",
                                    "Invalid value was provided for element size.",
                                    new Pair("Value", amount)
                            );
                            constraintSet.g(view.getId()).layout.mWidth = 0;
                        }
                    } else if (width.equals(wrapContentSize)) {
                        constraintSet.g(view.getId()).layout.mWidth = -2;
                    }
                }

                String dimensionRatio = orientationSize.dimensionRatio;
                if (dimensionRatio != null) {
                    // A ratio string that fails SizeValidator.ratioPattern is logged and skipped;
                    // any ratio already on the entry is left as it was.
                    if (SizeValidator.ratioPattern.matches(dimensionRatio)) {
                        constraintSet.g(view.getId()).layout.dimensionRatio = dimensionRatio;
                    } else {
                        AppLogger.instance.warn(
                                "Billboard",
                                "Draw",
                                "Invalid dimension ratio was provided for element size.",
                                new Pair("Value", dimensionRatio)
                        );
                    }
                }

                Padding padding1 = orientationSize.padding;
                if (padding1 != null) {
                    // Padding goes on the view itself, not into the constraint set, so it takes
                    // effect even before the set is applied.
                    view.setPadding(
                            padding1.left,
                            padding1.top,
                            padding1.right,
                            padding1.bottom
                    );
                }
            }

            // The element's own layout hook runs after the generic sizing, so it can override the
            // values set above.
            element.applyLayout(context, constraintSet);

            isVisibleInOrientation = element.isVisibleInOrientation(context);
            elementTag = element.priority;
            if (isVisibleInOrientation) {
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. A hidden element keeps its
                // place in the layout, so elements anchored to it do not move.
                constraintSet.g(elementTag).propertySet.visibility = 0;
            } else {
                constraintSet.g(elementTag).propertySet.visibility = 4;
            }

            elementTag = element.priority;
            Position position = element.position;
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientationPosition = position.landscape;
            } else {
                orientationPosition = position.portrait;
            }

            left = orientationPosition.left;
            right = orientationPosition.right;
            // With no left or right anchor, both horizontal side codes go through the set's c
            // call; top and bottom get the same treatment below.
            if (left == null && right == null) {
                constraintSet.c(elementTag, 1, 1);
                constraintSet.c(elementTag, 2, 2);
            }

            if (left != null) {
                leftTag = left.elementTag;
                // Side codes are 1 for left, 2 for right, 3 for top and 4 for bottom. The tag
                // "PAGE" maps to 0, ConstraintLayout's parent id, and any other tag is turned into
                // a view id by ViewIds.fromTag. Margins are converted from dp to pixels.
                constraintSet.d(elementTag, 1, leftTag.equals("PAGE") ? 0 : ViewIds.fromTag(leftTag), left.elementSide.getRef(), DragHelperCallback.dpToPx(left.margin, context));
            }
            if (right != null) {
                rightTag = right.elementTag;
                constraintSet.d(elementTag, 2, rightTag.equals("PAGE") ? 0 : ViewIds.fromTag(rightTag), right.elementSide.getRef(), DragHelperCallback.dpToPx(right.margin, context));
            }
            top = orientationPosition.top;
            bottom = orientationPosition.bottom;
            if (top == null && bottom == null) {
                constraintSet.c(elementTag, 3, 3);
                constraintSet.c(elementTag, 4, 4);
            }
            if (top != null) {
                topTag = top.elementTag;
                constraintSet.d(elementTag, 3, topTag.equals("PAGE") ? 0 : ViewIds.fromTag(topTag), top.elementSide.getRef(), DragHelperCallback.dpToPx(top.margin, context));
            }
            if (bottom != null) {
                bottomTag = bottom.elementTag;
                constraintSet.d(elementTag, 4, bottomTag.equals("PAGE") ? 0 : ViewIds.fromTag(bottomTag), bottom.elementSide.getRef(), DragHelperCallback.dpToPx(bottom.margin, context));
            }
        }

        // All elements are written into the set before it is applied once, so anchors between
        // elements can point at elements later in the list.
        constraintSet.a(viewGroup);
        viewGroup.setConstraintSet(null);
        viewGroup.requestLayout();
    }

    /**
     * Needs a Lazy of ConnectivityManager in primary and a Context in secondary, as the type 24
     * constructor sets them.
     */
    public ConnectionType getNetworkType() {
        Lazy connectivityManager = (Lazy) primary;
        ConnectionType connectionType;
        try {
            Context context = (Context) secondary;

            context.getClass();
            // A result other than 0 (PERMISSION_GRANTED) means the app cannot read network state,
            // so the answer is Unknown rather than a guess.
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != 0) {
                return ConnectionType.Unknown;
            }
            if (((ConnectivityManager) connectivityManager.getValue()) == null) {
                return ConnectionType.NotConnected;
            }

            ConnectivityManager connectivityManager1 = (ConnectivityManager) connectivityManager.getValue();
            NetworkCapabilities capabilities = connectivityManager1.getNetworkCapabilities(((ConnectivityManager) connectivityManager.getValue()) != null ? ((ConnectivityManager) connectivityManager.getValue()).getActiveNetwork() : null);
            if (capabilities == null) {
                // Checks run in a fixed order and the first match wins. For example, a VPN running
                // over Wi-Fi reports Wifi, because Wi-Fi is tested first.
                connectionType = ConnectionType.NotConnected;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                connectionType = ConnectionType.Wifi;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                connectionType = ConnectionType.Mobile;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                connectionType = ConnectionType.VPN;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                connectionType = ConnectionType.Ethernet;
            } else {
                connectionType = ConnectionType.Unknown;
            }
            return connectionType;
        } catch (Exception e) {
        }
        // Reached only when an exception was thrown above, which is turned into Unknown.
        return ConnectionType.Unknown;
    }

    /**
     * A null layout is a no-op. Otherwise every existing child is removed, so each call redraws
     * from scratch.
     */
    public void drawElements(ConstraintLayout viewGroup, ArrayList<BillboardElement> elements) {
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeAllViews();
        for (BillboardElement element : elements) {

            View view;
            Context context = (Context) this.secondary;
            element.getClass();
            context.getClass();
            View value = element.createView(context);

            view = value;
            if (view != null) {
                int i = element.priority;
                // The id set here is the element's priority, which applyElementConstraints relies
                // on to find the view in the constraint set.
                view.setId(i);
            } else {
                view = null;
            }
            // The element keeps its view even when it is null, and bindClickListener runs in both
            // cases; only non-null views are added to the layout.
            element.view = view;
            element.bindClickListener(context);
            if (value != null) {
                viewGroup.addView(value, new androidx.constraintlayout.widget.e_2(0, 0));
            }
        }
        // Constraints are applied only after every view has been added, so the anchors between
        // elements can resolve.
        applyElementConstraints(viewGroup, elements);

        // Animations are scheduled after layout. Each element's appear timing is always scheduled,
        // while its disappear timing is scheduled only when present; both are keyed by the
        // element's adId and tag.
        TimingController controller = (TimingController) this.primary;

        for (BillboardElement element : elements) {
            AppLogger.instance.debug(
                    "Billboard",
                    "Draw",
                    "Drawing element.",
                    new Pair("Type", element.type),
                    new Pair("Tag", element.tag)
            );

            String str = element.adId;
            controller.schedule(
                    element.appearAnimation,
                    str,
                    new Element(element.tag), new androidx.media3.common.n_2(element, 13, this)
            );
            Time2 time2 = element.disappearAnimation;
            if (time2 != null) {
                controller.schedule(
                        time2,
                        str,
                        new Element(element.tag),
                        new androidx.core.app.a_2(element, 5)
                );
            }
        }
    }

    public void muteVideo() {
        VideoAdController map = (VideoAdController) secondary;
        TapsellAd tapsellAd = (TapsellAd) primary;
        // The icon changes even when the ad or its tracking data is missing. Only the tracker
        // reports depend on the null checks that follow.
        map.muteButton.setImageResource(R.drawable.ic_sound_off);

        if (tapsellAd != null && tapsellAd.getAd() != null && tapsellAd.getAd().getCreative() != null && tapsellAd.getAd().getCreative().getVastTrackingData() != null) {
            AdCallback adCallback = map.adCallback;
            List<String> urlList = tapsellAd.getAd().getCreative().getVastTrackingData().getMuteTrackerUrls();

            // Throws when the controller has no callback, before any URL is reported.
            adCallback.getClass();

            if (urlList != null) {
                // Each mute tracker URL is reported once, in list order, through the activity held
                // in adCallback.payload.
                for (int i = 0; i < urlList.size(); i++) {
                    String trackingUrl = urlList.get(i);
                    RemoteLogger.report(((TapsellAdActivity) adCallback.payload), trackingUrl);
                }

            }
        }

    }

    /**
     * Mirrors muteVideo, but with the sound-on icon and the unmute tracker URLs.
     */
    public void unmuteVideo() {
        VideoAdController map = (VideoAdController) secondary;
        TapsellAd tapsellAd = (TapsellAd) primary;
        map.muteButton.setImageResource(R.drawable.ic_sound_on);

        if (tapsellAd != null && tapsellAd.getAd() != null && tapsellAd.getAd().getCreative() != null && tapsellAd.getAd().getCreative().getVastTrackingData() != null) {
            AdCallback adCallback = map.adCallback;
            List<String> urlList = tapsellAd.getAd().getCreative().getVastTrackingData().getUnmuteTrackerUrls();

            adCallback.getClass();

            if (urlList != null) {
                for (int i = 0; i < urlList.size(); i++) {
                    String trackingUrl = urlList.get(i);
                    RemoteLogger.report(((TapsellAdActivity) adCallback.payload), trackingUrl);
                }

            }
        }

    }

    /**
     * Takes primary first and then secondary, the opposite order from the four-argument
     * constructor.
     */
    public SdkDispatcher(Object obj, int i, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }
}
