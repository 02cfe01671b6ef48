/*
 * One class serving many unrelated callback and provider roles: each constructor fixes an int kind
 * and stores a single delegate object. Each method casts delegate to the type its role expects, so
 * it works only on instances built for that role and fails otherwise. Methods shared by several
 * roles switch on kind. The getInstance singleton starts with a null delegate that initPreferences
 * later fills with the "TapseelPreferences" SharedPreferences, which putBoolean, putString,
 * getString2 and getSdkConfiguration then use. Other roles cover menu and window callbacks, list
 * geometry and animation, Task continuations, JSON and settings parsing, and direct ad loading.
 */
package ir.tapsell.sdk;

import adservices.AdManagerHolder;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import recycler.RecyclerView;

import app.bridge.DispatchAdapter;
import app.config.EventInterceptor;
import app.config.EventLogger;
import app.config.MeasurementHost;
import app.di.Provider2;
import app.di.ValueSupplier;
import app.inapp.NotificationParams;
import app.inapp.tasks.TaskValueSource;
import app.mediation.DependencyContainer;
import app.mediation.LogcatLogger;
import app.mediation.MoshiPreferenceStore;
import app.mediation.SettingsStore;
import app.singleton.ComponentDeferredSource;
import app.singleton.ComponentSource;

import app.mediation.container.AdContainer;

import app.bridge.NullChecks;

import com.google.android.gms.internal.measurement.w9_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import components.Dependency;
import components.DependencyWrapper;

import contexts.ContextHolder;

import disposables.CancelHandle;

import encoding.JsonEncoderConfig;
import app.json2.JsonValueWriter;

import errors.ApiStatusException;

import app.dispatch.MultiHolder;

import inject.ContextSupplier;
import inject.ValueProvider;

import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.models.responseModels.subModels.SspAssetModel;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.suggestions.DirectAdSuggestion;
import ir.tapsell.sdk.utils.GsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import menus.MenuCallback;
import menus.MenuModel;
import menus.MenuPresenterBase;
import menus.SubMenuModel;

import modules.ModuleHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.install2.PackageInfoHelper;

import recycler.BoundsCallback;
import recycler.ItemAnimatorImpl;
import recycler.ItemHolder;
import recycler.ItemLayoutManager;
import recycler.ItemLayoutParams;

import results.ResultHolder;
import results.ResultPayload;
import results.TaskFailures;

import scheduling.CompletionObserver;
import scheduling.SingleResultObserver;

import settings.Settings;
import settings.SettingsParser;

import taskutil.TaskResults;

import timing.TimeProvider;

import transforms.DefaultSettingsParser;
import transforms.SettingsV3Parser;

import widgets.OverflowMenuPresenter;

import windowing.PanelState;
import windowing.WindowDelegate;

public final class SdkDispatcher2 implements androidx.core.view.e_2, TaskValueSource, ValueSupplier, SingleResultObserver, ComponentDeferredSource, MenuCallback, Continuation, ContextSupplier, AdEventMarker, SuggestionListener, BoundsCallback, EventInterceptor {

    /**
     * Created lazily by getInstance under a class lock; holds kind 0, with its delegate left for
     * initPreferences to fill.
     */
    public static SdkDispatcher2 instance;
    /**
     * Role selector fixed at construction; switch-based methods treat any unlisted value as their
     * default branch.
     */
    public final int kind;
    /**
     * Role-specific target, such as an AtomicInteger, ArrayList, Context, SharedPreferences, menu
     * presenter or layout manager, depending on kind. Only initPreferences reassigns it after
     * construction.
     */
    public Object delegate;

    /**
     * Kind-only constructor; the byte argument only separates it from the (int) overload. Kind 24
     * gets a fresh AtomicInteger at 0, and every other kind keeps a null delegate.
     */
    public SdkDispatcher2(byte unused, int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                this.delegate = new AtomicInteger(0);
                return;
            default:
                return;
        }
    }

    /**
     * Returns a kind 11 wrapper whose get() hands back obj unchanged. A null obj goes to
     * DispatchAdapter.throwNullPointer, and null is returned only if that call returns.
     */
    public static SdkDispatcher2 wrap(Object obj) {
        if (obj == null) {
            DispatchAdapter.throwNullPointer("instance cannot be null");
            return null;
        }
        return new SdkDispatcher2(obj, 11);
    }

    /**
     * The unlocked test skips synchronisation once the instance exists; the locked retest stops
     * two threads that both passed the first check from building two instances.
     */
    public static SdkDispatcher2 getInstance() {
        if (instance == null) {
            synchronized (SdkDispatcher2.class) {
                if (instance == null) {
                    instance = new SdkDispatcher2((byte) 0, 0);
                }
            }
        }
        return instance;
    }

    /**
     * Only a null or empty origin is accepted; anything else goes to
     * DispatchAdapter.throwIllegalState. Accepted events are logged as "_err" with origin "auto",
     * stamped with both wall-clock time and elapsed realtime.
     */
    @Override
    public void onEvent(String origin, String s, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(origin);
        Object delegate = this.delegate;
        EventLogger logger = (EventLogger) delegate;
        if (!empty) {
            logger.getClass();
            DispatchAdapter.throwIllegalState("Unexpected call on client side");
            return;
        }
        MeasurementHost host = (MeasurementHost) logger.host;
        // The getClass() calls only force a NullPointerException when the host has no clock,
        // before any time is read.
        host.clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        host.clock.getClass();
        logger.logEvent("auto", "_err", bundle, true, true, currentTimeMillis, SystemClock.elapsedRealtime());
    }

    @Override
    public void onSubscribe(CancelHandle handle) {
        ((CompletionObserver) this.delegate).onSubscribe(handle);
    }

    /**
     * Kind 1 role: the ContentInfo built from the delegate builder is wrapped in
     * NotificationParams and then in h_2.
     */
    @Override
    public androidx.core.view.h_2 build() {
        return new androidx.core.view.h_2(new NotificationParams(((ContentInfo.Builder) delegate).build()));
    }

    /**
     * Kind 9 closes the window panel holding the menu; any other kind forwards to an
     * OverflowMenuPresenter delegate.
     */
    @Override
    public void onMenuClosed(MenuModel menu, boolean closeAll) {
        int v = this.kind;
        Object delegate = this.delegate;
        switch (v) {
            case 9: {
                WindowDelegate windowDelegate = (WindowDelegate) delegate;
                // For a submenu the search uses the root menu, so closing a submenu finds the
                // panel that owns its whole tree.
                MenuModel rootMenu = menu.getRootMenu();
                boolean isSubMenu = rootMenu != menu;
                if (isSubMenu) {
                    menu = rootMenu;
                }

                PanelState panel = null;
                PanelState[] panels = windowDelegate.panels;
                // A null panels array counts as empty, leaving panel null and closing nothing.
                int length = panels != null ? panels.length : 0;
                for (int i = 0; i < length; ++i) {
                    PanelState candidate = panels[i];
                    if (candidate != null && candidate.menu == menu) {
                        panel = candidate;
                        break;
                    }
                }

                if (panel != null) {
                    // A submenu close first notifies with the root menu, then always closes the
                    // panel with true, ignoring closeAll.
                    if (isSubMenu) {
                        windowDelegate.notifyPanelClosed(panel.featureId, panel, rootMenu);
                        windowDelegate.closePanel(panel, true);
                        return;
                    }

                    windowDelegate.closePanel(panel, closeAll);
                }

                return;
            }
            default: {
                // A submenu closes its parent's root menu with false before the presenter callback
                // receives the original menu and closeAll.
                if (menu instanceof SubMenuModel) {
                    ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
                }

                MenuCallback callback = ((OverflowMenuPresenter) delegate).callback;
                if (callback != null) {
                    callback.onMenuClosed(menu, closeAll);
                }
                return;
            }
        }
    }

    @Override
    public int getChildStart(View view) {
        // Outer start edge: view left minus decor inset minus left margin. For example, 40 - 8 - 4
        // = 28.
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).leftMargin;
    }

    @Override
    public void e(Uri uri) {
        androidx.core.view.d_2.t((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public int getParentStart() {
        return ((ItemLayoutManager) this.delegate).getPaddingLeft();
    }

    /**
     * Provider role chosen by kind: 13 builds a LogcatLogger over the store, 4 wraps a Dependency,
     * 8 builds an AdCallback from the container's settings store, 11 returns the wrapped object
     * and 14 builds a PackageInfoHelper.
     */
    @Override
    public Object get() {
        Object delegate = this.delegate;
        switch (this.kind) {
            case 13: {
                MoshiPreferenceStore store = (MoshiPreferenceStore) ((ComponentSource) delegate).get();
                return new LogcatLogger(store);
            }
            case 4: {
                Dependency dependency = (Dependency) ((Provider2) delegate).get();
                return new DependencyWrapper(dependency);
            }
            case 8: {
                SettingsStore settingsStore = ((DependencyContainer) ((ModuleHolder) delegate).container).createSettingsStore();
                return new AdCallback(settingsStore, 4);
            }
            case 11: {
                return delegate;
            }
            case 14: {
                Context context = (Context) ((ContextHolder) delegate).context;
                return new PackageInfoHelper(context);
            }
            // Any other kind reads the Context from a ValueProvider and returns its package name.
            // A null name goes to DispatchAdapter.throwNullPointer.
            default: {
                String s = ((Context) ((ValueProvider) delegate).get()).getPackageName();
                if (s == null) {
                    DispatchAdapter.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
                    s = null;
                }

                return s;
            }
        }
    }

    @Override
    public void h(int v) {
        androidx.core.view.d_2.s((ContentInfo.Builder) this.delegate, v);
    }

    @Override
    public int getParentEnd() {
        // Usable end edge, for example width 1080 minus right padding 16 gives 1064.
        return ((ItemLayoutManager) this.delegate).width - ((ItemLayoutManager) this.delegate).getPaddingRight();
    }

    /**
     * Kind 22 role: appends one element to the ArrayList delegate; null is added like any other
     * value.
     */
    public void add2(Object obj) {
        ((ArrayList<Object>) delegate).add(obj);
    }

    // Spreads arrays, collections, iterables and iterators into the backing list
    public void addAll(Object object) {
        Object list = this.delegate;
        // A null argument is ignored and adds nothing.
        if (object != null) {
            boolean z = object instanceof Object[];
            if (z) {
                Object[] array = (Object[]) object;
                // Empty arrays are skipped. Otherwise capacity grows once, so adding [a, b, c] to
                // a list of 2 reserves 5 slots before copying.
                if (array.length > 0) {
                    ((ArrayList) list).ensureCapacity(((ArrayList) list).size() + array.length);
                    Collections.addAll(((ArrayList) list), array);
                }
                return;
            }
            else if (object instanceof Collection) {
                ((ArrayList) list).addAll(((Collection) object));
                return;
            }
            else if (object instanceof Iterable) {
                // Reached only for Iterables that are not Collections; these have no bulk add, so
                // elements are copied one by one.
                Iterator iterator = ((Iterable) object).iterator();
                while (iterator.hasNext()) {
                    ((ArrayList<Object>) list).add(iterator.next());
                }

                return;
            }
            else if (!(object instanceof Iterator)) {
                // Anything else, such as a String or a Map, is rejected.
                throw new UnsupportedOperationException("Don\'t know how to spread " + object.getClass());
            }
            else {
                Iterator iterator1 = (Iterator) object;
                while (iterator1.hasNext()) {
                    ((ArrayList<Object>) list).add(iterator1.next());
                }
                return;
            }
        }
    }

    /**
     * Kind 9 forwards root-menu openings to the window callback as feature 108 when an action bar
     * is present, and always answers true. Other kinds defer to the presenter.
     */
    @Override
    public boolean onSubMenuOpened(MenuModel menu) {
        int v = this.kind;
        Object delegate = this.delegate;
        switch (v) {
            case 9: {
                WindowDelegate windowDelegate = (WindowDelegate) delegate;
                if (menu == menu.getRootMenu() && windowDelegate.hasActionBar) {
                    Window.Callback windowCallback = windowDelegate.window.getCallback();
                    if (windowCallback != null && !windowDelegate.destroyed) {
                        windowCallback.onMenuOpened(108, menu);
                    }
                }
                return true;
            }
            default: {
                MenuPresenterBase presenter = (OverflowMenuPresenter) delegate;
                // The presenter's own menu returns false. Any other menu is cast to SubMenuModel,
                // and the getClass() call fails if it has no menu item. Without a callback the
                // answer is false.
                if (menu != presenter.menu) {
                    ((SubMenuModel) menu).menuItem.getClass();
                    MenuCallback callback = presenter.callback;
                    return callback != null && callback.onSubMenuOpened(menu);
                }
                return false;
            }
        }
    }

    @Override
    public View getChildAt(int v) {
        return ((ItemLayoutManager) this.delegate).getChildAt(v);
    }

    @Override
    public int getChildEnd(View view) {
        // Mirror of getChildStart: right 200 plus inset 8 plus margin 4 gives 212.
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + ((ViewGroup.MarginLayoutParams) ((ItemLayoutParams) view.getLayoutParams())).rightMargin;
    }

    @Override
    public void onError(Throwable throwable) {
        ((CompletionObserver) this.delegate).onError(throwable);
    }

    /**
     * Role with a DirectAdManager delegate: the failure message is passed to onRequestFailed.
     */
    @Override
    public void onFailed(String s) {
        ((DirectAdManager) this.delegate).onRequestFailed(s);
    }

    /**
     * The result value is discarded, so the CompletionObserver delegate only learns that the work
     * completed.
     */
    @Override
    public void onSuccess(Object o) {
        ((CompletionObserver) this.delegate).onComplete();
    }

    /**
     * Role with a JsonEncoderConfig delegate: encodes the object using its encoders and null
     * policy. An IOException is swallowed, returning whatever text was written before it.
     */
    public String toJson(Object object) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonValueWriter jsonValueWriter = new JsonValueWriter(stringWriter, ((JsonEncoderConfig) this.delegate).objectEncoders, ((JsonEncoderConfig) this.delegate).valueEncoders, ((JsonEncoderConfig) this.delegate).fallbackEncoder, ((JsonEncoderConfig) this.delegate).ignoreNullValues);
            jsonValueWriter.encodeValue(object);
            jsonValueWriter.ensureActive();
            jsonValueWriter.writer.flush();
        }
        catch (IOException unused_ex) {
        }
        return stringWriter.toString();
    }

    /**
     * Picks the parser from the required "settings_version" field: 3 uses SettingsV3Parser, and
     * any other value logs and falls back to DefaultSettingsParser. A missing field makes getInt
     * throw JSONException. The TimeProvider delegate is passed to the parser.
     */
    public Settings parseSettings(JSONObject settingsJson) throws JSONException {
        SettingsParser parser;
        int v = settingsJson.getInt("settings_version");
        if (v != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + v + ". Using default settings values.", null);
            parser = new DefaultSettingsParser(1);
        }
        else {
            parser = new SettingsV3Parser(1);
        }
        return parser.parse(((TimeProvider) this.delegate), settingsJson);
    }

    /**
     * Role with a RecyclerView delegate; the holder is kept from recycling while it animates. A
     * holder with pre-layout info at a different position is animated as a move. Otherwise it is
     * reset, hidden at alpha 0 and queued as a pending addition.
     */
    public void animateAdd(ItemHolder holder, androidx.core.view.s_2 preLayoutInfo, androidx.core.view.s_2 postLayoutInfo) {
        boolean z;
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        holder.setRecyclable(false);
        ItemAnimatorImpl animator = (ItemAnimatorImpl) recyclerView.W;
        animate: {
            if (preLayoutInfo != null) {
                animator.getClass();
                int fromLeft = preLayoutInfo.a;
                int fromTop = preLayoutInfo.b;
                int toLeft = postLayoutInfo.a;
                int toTop = postLayoutInfo.b;
                if (fromLeft != toLeft || fromTop != toTop) {
                    z = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop);
                    break animate;
                }
            }

            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            z = true;
        }
        // recyclerView.T() is called only when a move or addition was queued.
        if (z) {
            recyclerView.T();
        }
    }

    /**
     * A holder that is removed or has not moved is reset and queued as a pending removal.
     * Otherwise its view is laid out at the new spot and a move is queued. Without post-layout
     * info, the view's current left and top are the target.
     */
    public void animateMove(ItemHolder holder, androidx.core.view.s_2 preLayoutInfo, androidx.core.view.s_2 postLayoutInfo) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        recyclerView.c.l(holder);
        recyclerView.f(holder);
        holder.setRecyclable(false);
        ItemAnimatorImpl animator = (ItemAnimatorImpl) recyclerView.W;
        animator.getClass();
        int left = preLayoutInfo.a;
        int top = preLayoutInfo.b;
        View itemView = holder.itemView;
        int newLeft = postLayoutInfo == null ? itemView.getLeft() : postLayoutInfo.a;
        int newTop = postLayoutInfo == null ? itemView.getTop() : postLayoutInfo.b;
        boolean z;
        if (holder.isRemoved() || left == newLeft && top == newTop) {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            z = true;
        }
        else {
            // Keeps the size while relocating: a 200x100 view moving to (50, 300) is laid out at
            // 50, 300, 250, 400.
            itemView.layout(newLeft, newTop, itemView.getWidth() + newLeft, itemView.getHeight() + newTop);
            z = animator.animateMove(holder, left, top, newLeft, newTop);
        }

        if (z) {
            recyclerView.T();
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        androidx.core.view.d_2.u((ContentInfo.Builder) this.delegate, bundle);
    }

    /**
     * Returns an empty string for a missing key; needs initPreferences to have run on this
     * instance.
     */
    public String getString2(String key) {
        return this.getPreferences().getString(key, "");
    }

    /**
     * Continuation chosen by kind: 12 remaps certain API failures, while other kinds store a
     * successful result in a ResultHolder.
     */
    @Override
    public Object then(Task task) {
        int v = this.kind;
        Object delegate = this.delegate;
        switch (v) {
            case 12: {
                MultiHolder multiHolder = (MultiHolder) delegate;
                // Successful and cancelled tasks pass through unchanged; only failures are
                // examined.
                if (task.isSuccessful() || task.isCanceled()) {
                    return task;
                }

                Exception e = task.getException();
                boolean z = e instanceof ApiStatusException;
                if (z) {
                    int error = ((ApiStatusException) e).status.code;
                    // Codes 17 and 43001 to 43003 retry through the fallback AdManagerHolder on
                    // its executor and return that new task. Codes 15 and 43000 become failures
                    // with readable messages. Any other code keeps the original failed task.
                    switch (error) {
                        case 17:
                        case 43001:
                        case 43002:
                        case 43003: {
                            AdManagerHolder fallback = (AdManagerHolder) multiHolder.second;
                            fallback.getClass();
                            TaskCompletionSource source = new TaskCompletionSource();
                            ((ExecutorService) fallback.executor).execute(new androidx.core.app.g_2(fallback, 11, source));
                            task = source.getTask();
                            break;
                        }
                        case 15: {
                            task = TaskResults.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                            break;
                        }
                        case 43000: {
                            task = TaskResults.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                        }
                    }

                    return task;
                }

                // Failures that are not ApiStatusException also keep the original task.
                return task;
            }
            default: {
                ResultHolder resultHolder = (ResultHolder) delegate;
                if (task.isSuccessful()) {
                    resultHolder.value = (ResultPayload) task.getResult();
                    return TaskResults.forResult(resultHolder);
                }

                // On failure the holder is reset and the failure is wrapped instead of a result.
                resultHolder.reset();
                return TaskFailures.wrap(task);
            }
        }
    }

    /**
     * Opens the preferences first, so this works on a fresh getInstance(); apply() writes
     * asynchronously.
     */
    public void putBoolean(Context context, String key, boolean value) {
        this.initPreferences(context);
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Unlike putBoolean, this does not open the preferences, so initPreferences must already have
     * run on this instance.
     */
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Opens "TapseelPreferences" once; later calls keep the first delegate even when given a
     * different context. The cast fails on instances whose delegate is some other type.
     */
    public void initPreferences(Context context) {
        if (((SharedPreferences) this.delegate) != null) {
            return;
        }

        this.delegate = context.getSharedPreferences("TapseelPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Passes "pref is null" to w9_2.o when the preferences are unset, then returns the delegate as
     * it is.
     */
    public SharedPreferences getPreferences() {
        if (((SharedPreferences) this.delegate) == null) {
            w9_2.o("pref is null");
        }

        return (SharedPreferences) this.delegate;
    }

    /**
     * Parses the cached JSON under "sdk-configuration-key" with the custom Gson. When that yields
     * null, a default is built with every flag enabled, no app key, and empty SSP asset and banner
     * values. The default is not saved back.
     */
    public SdkConfigurationResponseModel getSdkConfiguration() {
        SdkConfigurationResponseModel config = (SdkConfigurationResponseModel) GsonHelper.getCustomGson().fromJson(this.getString2("sdk-configuration-key"), SdkConfigurationResponseModel.class);
        if (config == null) {
            config = new SdkConfigurationResponseModel();
            config.setEnableAppData(true);
            config.setEnable(true);
            config.setAppKey(null);
            config.setTapsellLatestSdkVersion("4.9.15");
            config.setStackTraceEnabled(true);
            config.setIabEnabled(true);
            config.setSspAsset(new SspAssetModel("", ""));
            config.setBannerServeUrl("");
        }

        return config;
    }

    /**
     * Role with a DirectAdManager delegate. Success is logged and requestSemaphore is released
     * before caching, so a waiting acquirer can proceed while the ad is stored. The ad records the
     * suggestion, the current time as cache time and repositoryName as zone id. After a
     * main-thread runnable is posted, fillCache runs.
     */
    @Override
    public void onSuggestionLoaded(BaseAdSuggestion adSuggestion) {
        DirectAdSuggestion directAdSuggestion = (DirectAdSuggestion) adSuggestion;
        DirectAdManager directAdManager = (DirectAdManager) this.delegate;
        SdkBaseComponent.logMessage(false, 4, SdkBaseComponent.buildTag(directAdManager.tag), "successful ad request", null);
        directAdManager.requestSemaphore.release();
        TapsellAd tapsellAd = new TapsellAd();
        tapsellAd.setAdSuggestion(directAdSuggestion);
        Calendar calendar = Calendar.getInstance();
        tapsellAd.setCacheTime(calendar.getTimeInMillis());
        tapsellAd.setZoneId(directAdManager.repositoryName);
        directAdManager.storeAd(tapsellAd);
        SdkBaseComponent.postToMainThread(new androidx.core.app.a_2(directAdManager, 22));
        directAdManager.fillCache();
    }

    /**
     * Kind 29 keeps the application context rather than the given one, so a short-lived Activity
     * is not retained; both are checked for null.
     */
    public SdkDispatcher2(Context context) {
        this.kind = 29;
        NullChecks.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        NullChecks.checkNotNull(applicationContext);
        this.delegate = applicationContext;
    }

    /**
     * Kind 25 takes the AdCallback's payload, which must be an AdContainer or the cast fails.
     */
    public SdkDispatcher2(AdCallback adCallback) {
        this.kind = 25;
        this.delegate = (AdContainer) adCallback.payload;
    }

    /**
     * Kind 22: an empty ArrayList sized for capacity elements, used by add2 and addAll.
     */
    public SdkDispatcher2(int capacity) {
        this.kind = 22;
        this.delegate = new ArrayList<Object>(capacity);
    }

    /**
     * General constructor; the caller must pair the delegate with a kind whose methods expect that
     * type.
     */
    public SdkDispatcher2(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 1: the delegate from d_2.i is later cast to ContentInfo.Builder by build, setExtras, e
     * and h.
     */
    public SdkDispatcher2(ClipData clip, int clipStatus) {
        this.kind = 1;
        this.delegate = androidx.core.view.d_2.i(clip, clipStatus);
    }

}
