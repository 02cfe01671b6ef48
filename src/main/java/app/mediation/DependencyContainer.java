/*
 * A hand-built dependency graph for the core component. The constructor wraps each factory in a
 * DoubleCheck or SingleCheck provider, in dependency order, so every factory receives providers
 * that already exist. Getters either return what a provider yields or build a new object on each
 * call (buildConfig, createApiClient, createSettingsStore, createAdapter). Alias methods expose
 * the same providers and objects under other names, and setup logs the registered component names
 * once start-up finishes.
 */
package app.mediation;

import android.content.Context;

import app.bridge.DispatchAdapter;

import app.device.DeviceDataProvider;

import app.di.CoreComponent;

import app.dispatch.AdLoadListener;
import app.dispatch.AdsContext;
import app.dispatch.CacheConfig;
import app.dispatch.MultiHolder;
import app.dispatch.TaskRouter;

import app.display.DisplayProvider;

import app.install2.GoogleServicesHelper;

import app.logging.AppLogger;
import app.install2.PackageInfoHelper;

import app.instance.InstanceFactory;

import app.packages.InstalledPackageInfo;

import app.singleton.DoubleCheck;
import app.singleton.Provider;
import app.singleton.SingleCheck;

import app.userid.UserIdProvider;

import ir.tapsell.mediation.core.moshi.MoshiHolder;
import ir.tapsell.sdk.AdCallback;
import ir.tapsell.sdk.SdkDispatcher2;
import ir.tapsell.sdk.SdkDispatcher;

import kotlin.Pair;

import okhttp3.OkHttpClient;

import scheduler.TaskScheduler;

public final class DependencyContainer implements CoreComponent {

    /**
     * Wraps ExecutorHelpers.defaultExecutor; getMoshi and createSettingsStore read its value as a
     * MoshiHolder.
     */
    public final Provider moshiProvider;

    /**
     * Built from an AdLoadListener over the context and apiProvider; createApiClient reads its
     * value as an OkHttpClient.
     */
    public final Provider clientProvider;

    /**
     * createAdapter reads it as an IdHolder; it also feeds clientProvider and the inner
     * CacheConfig.
     */
    public final Provider apiProvider;

    /**
     * Read as a TaskScheduler, and passed to both CacheConfig factories.
     */
    public final Provider dataSourceProvider;

    public final Context context;

    /**
     * Built over adapterProvider, and returned by getLogcatLoggerProvider.
     */
    public final Provider dispatcherProvider;

    /**
     * Built over executorProvider and the context, and returned as the ServiceHolder provider.
     */
    public final Provider factoryProvider;

    /**
     * The outer CacheConfig, layered over an inner one; both service-container getters return this
     * provider.
     */
    public final Provider cacheConfigProvider;

    /**
     * Built by a TaskRouter over moshiProvider and the shared MultiHolder; getConfig and
     * createAdapter read it as a MoshiPreferenceStore.
     */
    public final Provider adapterProvider;

    /**
     * buildConfig reads it as a GoogleServicesHelper.
     */
    public final Provider googleServicesProvider;

    /**
     * Wraps ExecutorHelpers.serialExecutor; read as EventCounters by getExecutor and
     * createAdapter.
     */
    public final Provider executorProvider;

    public final EventCounters getExecutor() {
        return (EventCounters) this.executorProvider.get();
    }

    public final InstalledPackageInfo buildConfig() {
        // Builds new display, device and package helpers on every call; only the Google services
        // helper comes from a provider.
        return new InstalledPackageInfo(new DisplayProvider(this.context, 1), new DeviceDataProvider(this.context, 1), new PackageInfoHelper(this.context), (GoogleServicesHelper) this.googleServicesProvider.get(), this.context);
    }

    public final AdCallback createApiClient() {
        // Builds a new AdCallback on each call, around whatever client the provider yields.
        return new AdCallback((OkHttpClient) this.clientProvider.get());
    }

    public final MoshiPreferenceStore getConfig() {
        return (MoshiPreferenceStore) this.adapterProvider.get();
    }

    public final MoshiHolder getMoshi() {
        return (MoshiHolder) this.moshiProvider.get();
    }

    public final SettingsStore createSettingsStore() {
        // Each call builds a separate SettingsStore, with its own pending-write overlay and holder
        // cache over the same preferences file, so two instances don't see each other's
        // unpersisted writes.
        return new SettingsStore((MoshiHolder) this.moshiProvider.get(), this.context);
    }

    public final TaskScheduler getDataSource() {
        return (TaskScheduler) this.dataSourceProvider.get();
    }

    public final UserIdProvider createAdapter() {
        // Builds a new UserIdProvider on each call from four provider values.
        return new UserIdProvider(
                (EventCounters) this.executorProvider.get(),
                (IdHolder) this.apiProvider.get(),
                (TaskScheduler) this.dataSourceProvider.get(),
                (MoshiPreferenceStore) this.adapterProvider.get());
    }

    public DependencyContainer(Context context) {
        this.context = context;
        // The executor and moshi providers are created first because later factories take them as
        // inputs.
        Provider provider = DoubleCheck.provider(ExecutorHelpers.serialExecutor);
        this.executorProvider = provider;
        provider = DoubleCheck.provider(ExecutorHelpers.defaultExecutor);
        this.moshiProvider = provider;
        // The null check runs before any factory captures the context; if the helper call returns,
        // throw null still raises a NullPointerException.
        if (context == null) {
            DispatchAdapter.throwNullPointer("instance cannot be null");
            throw null;
        }

        InstanceFactory contextFactory = new InstanceFactory(context);
        // This single MultiHolder is shared by the api, data-source and adapter factories.
        MultiHolder polyMultiMapHolder = new MultiHolder(this.moshiProvider, 16, contextFactory);
        provider = SingleCheck.provider(new AdCallback(polyMultiMapHolder, 10));
        this.apiProvider = provider;
        provider = DoubleCheck.provider(new AdLoadListener(contextFactory, 16, this.apiProvider));
        this.clientProvider = provider;
        provider = SingleCheck.provider(
                new AdsContext(contextFactory,
                        10,
                this.executorProvider,
                polyMultiMapHolder));
        this.dataSourceProvider = provider;
        SdkDispatcher2 environmentInfo = new SdkDispatcher2(contextFactory, 14);
        provider = SingleCheck.provider(new SdkDispatcher(contextFactory, 13, environmentInfo));
        this.googleServicesProvider = provider;
        provider = DoubleCheck.provider(new TaskRouter(this.moshiProvider, 17, polyMultiMapHolder));
        this.adapterProvider = provider;
        provider = DoubleCheck.provider(new SdkDispatcher2(this.adapterProvider, 13));
        this.dispatcherProvider = provider;
        provider = SingleCheck.provider(new SdkDispatcher(this.executorProvider, 14, contextFactory));
        this.factoryProvider = provider;
        // The inner CacheConfig gets no provider of its own; it exists only as an input to the
        // outer one.
        CacheConfig impl = new CacheConfig(this.executorProvider, this.apiProvider, this.dataSourceProvider, this.adapterProvider, 7);
        provider = SingleCheck.provider(
                new CacheConfig(this.dataSourceProvider, this.adapterProvider, this.executorProvider, impl, 6));
        this.cacheConfigProvider = provider;
    }

    // The providers and objects under the names their callers use.

    public final Provider<LogcatLogger> getLogcatLoggerProvider() {
        return this.dispatcherProvider;
    }

    public final Provider<ServiceHolder> getServiceHolderProvider() {
        return this.factoryProvider;
    }

    public final Provider<GoogleServicesHelper> getGoogleServicesHelperProvider() {
        return this.googleServicesProvider;
    }

    public final Provider<ServiceContainer> getServiceContainerProvider() {
        return this.cacheConfigProvider;
    }

    /**
     * Returns the same provider as getServiceContainerProvider.
     */
    public final Provider<ServiceContainer> getConfigProviderProvider() {
        return this.cacheConfigProvider;
    }

    public final MoshiHolder moshi() {
        return getMoshi();
    }

    public final MoshiHolder moshiHolder() {
        return getMoshi();
    }

    public final MoshiPreferenceStore config() {
        return getConfig();
    }

    public final MoshiPreferenceStore preferenceStore() {
        return getConfig();
    }

    public final TaskScheduler taskScheduler() {
        return getDataSource();
    }

    public final TaskScheduler getTaskScheduler() {
        return getDataSource();
    }

    /**
     * Like getStorage and getSettingsStore, this builds a new store on every call.
     */
    public final SettingsStore storage() {
        return createSettingsStore();
    }

    public final SettingsStore getStorage() {
        return createSettingsStore();
    }

    public final SettingsStore getSettingsStore() {
        return createSettingsStore();
    }

    /**
     * Runs once every component is initialized: reports the end of the start-up with the
     * components that are available.
     */
    @Override
    public final void setup() {
        // The component names come from the keys of the registry map, joined with commas.
        AppLogger.instance.info("Initialization", "Tapsell initialization completed",
                new Pair("Components", String.join(", ", MediationRegistry.INSTANCE.getRegisteredComponents().keySet())));
    }
}
