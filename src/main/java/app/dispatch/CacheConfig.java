package app.dispatch;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.display.DisplayProvider;
import app.mediation.EventCounters;
import app.sentry.MemoryInfo;

import app.mediation.IdHolder;
import app.mediation.MoshiPreferenceStore;
import app.mediation.ServiceContainer;
import app.singleton.ComponentDeferredSource;
import app.singleton.Provider;
import app.userid.UserIdProvider;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

import device.MemoryReader;

import kotlin.Lazy;
import kotlin.LazyKt;

import scheduler.TaskScheduler;

import java.util.Locale;

/**
 * Several roles share this class; the constructor used picks the role.
 *
 * The older ad network's user-info role (constructor (Application, String)): the app's developer
 * key, what the network knows of the device (UserExtraInfo, sent in the headers of every ad
 * request) and the privacy setting. The network's initialization creates the one instance.
 */
public final class CacheConfig implements Provider {
    public static CacheConfig instance;

    public Object application;
    public Object extraInfo;
    public String secretKey;
    public final PrivacySettings privacySettings = new PrivacySettings();

    /** Whether the user asked for non-personalized ads (GDPR consent refused). */
    public static final class PrivacySettings {
        public boolean npa;
    }

    public CacheConfig(Application application, String secretKey) {
        this.application = application;
        this.secretKey = secretKey;
        reset();
    }

    /** The developer key, or "" before the network is initialized. */
    public static String getSecretKey() {
        CacheConfig config = instance;
        return config == null || config.secretKey == null ? "" : config.secretKey;
    }

    /** npa is set when the user refused consent (Tapsell.setGDPRConsent(false)). */
    public PrivacySettings getPrivacySettings() {
        privacySettings.npa = "false".equals(((Context) application)
                .getSharedPreferences("TapseelPreferences", Context.MODE_PRIVATE).getString("gdpr-consent", ""));
        return privacySettings;
    }

    public UserExtraInfo getUserExtraInfo() {
        return (UserExtraInfo) extraInfo;
    }

    /**
     * Reads the device details again: model, brand, screen, language, network, package version
     * and the device id. The advertising ids are kept; they are read in the background.
     */
    public void reset() {
        Context context = (Context) application;
        UserExtraInfo previous = (UserExtraInfo) extraInfo;
        UserExtraInfo info = new UserExtraInfo();
        info.adInfo = previous != null ? previous.adInfo : null;
        info.imei = "";
        info.deviceModel = Build.MODEL;
        info.deviceManufacturer = Build.MANUFACTURER;
        info.deviceBrand = Build.BRAND;
        info.deviceLanguage = Locale.getDefault().getLanguage();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.screenDensity = metrics.density;
        info.screenWidth = metrics.widthPixels;
        info.screenHeight = metrics.heightPixels;
        info.screenOrientation = context.getResources().getConfiguration().orientation;
        info.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        info.carrier = telephony != null ? telephony.getNetworkOperatorName() : "";
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        info.networkType = network != null ? network.getType() : -1;
        info.dataAvailability = network != null && network.isConnected();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.appVersionCode = packageInfo.getLongVersionCode();
            info.appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            info.appVersionName = "";
        }
        info.userId = "";
        info.customerUserId = "";
        extraInfo = info;
    }

    // The core's factory role (constructor (source, source, source, source, kind)): kind 7 builds a
    // user id provider (executor, id store, scheduler, config); kind 6 the config provider
    // (scheduler, config, executor, user id provider).

    /** The work-enqueue role: the SentryDispatcher its queued work goes to (SwitchRunnable kind 20). */
    public Object dispatcher;
    public Object[] sources;
    /** The billboard banner adapter's dependency role: its destroy handler, a billboard.MessageHandler (SwitchLambda 5). */
    public Object target;
    public int kind;

    private static final java.util.concurrent.Executor WORK_TASKS = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** The work task-executor role (SentryDispatcher's queue): runs each task in turn on one background thread. */
    public void execute(Runnable task) {
        WORK_TASKS.execute(task);
    }

    public CacheConfig(Object first, Object second, Object third, Object fourth, int kind) {
        this.sources = new Object[]{first, second, third, fourth};
        this.kind = kind;
    }

    private Object source(int index) {
        return ((ComponentDeferredSource) this.sources[index]).get();
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 7:
                return new UserIdProvider((EventCounters) source(0), (IdHolder) source(1),
                        (TaskScheduler) source(2), (MoshiPreferenceStore) source(3));
            case 6:
                return new ServiceContainer((TaskScheduler) source(0), (MoshiPreferenceStore) source(1),
                        (EventCounters) source(2), (UserIdProvider) source(3));
            default:
                throw new IllegalArgumentException("No factory of kind " + this.kind);
        }
    }

    // The billboard's SDK manager role (DelegateAccessor.provideSdkManager: context, the show
    // controller, the element click handler and the shown ads' registry, as the Unity entry points
    // read them). SdkHelper.getPlatformInstance fills the same slots with its load listener, its
    // registry and its ad store.

    public Context context;
    public Object billboardController;
    public Object clickHandler;
    public Object adRegistry;

    public CacheConfig(Context context, Object billboardController, Object clickHandler, Object adRegistry) {
        this.context = context;
        this.application = context;
        this.billboardController = billboardController;
        this.clickHandler = clickHandler;
        this.adRegistry = adRegistry;
    }

    // The crash reports' device role (constructor (Context, DisplayProvider)): the display and the
    // memory of the device the report comes from.

    public DisplayProvider displayProvider;

    public CacheConfig(Context context, DisplayProvider displayProvider) {
        this.application = context;
        this.displayProvider = displayProvider;
    }

    /** The memory now, read when first asked for. */
    public Lazy<MemoryInfo> getMemoryInfo() {
        MemoryReader reader = new MemoryReader((Context) this.application, 1);
        return LazyKt.lazy(reader::read);
    }
}
