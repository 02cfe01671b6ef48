package com.google.firebase.messaging

import android.content.Context
import app.device.Duration
import app.mediation.MediationRegistry
import app.packages.InstalledPackageInfo
import app.scheduling.Scheduler
import billboard.BillboardApi
import billboard.MoshiAdapterRegistration
import billboard.TrackingApi
import ad.AdRequestType
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.sdk.AdCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One obfuscated name that several unrelated classes share; the constructor used picks the role,
 * and each role keeps its state in the fields its callers read.
 *
 * - (delay, kind): the delay stage of a subject's subscription (kind 8 debounces, kind 7
 *   throttles): c holds the delay, e (kind 8) or d (kind 7) the scheduler, b the pending id.
 * - (mapper, deviceInfo, configStore, moshi, apiClient): the billboard network's client
 *   (SdkHelper.getTapsellSdkInstance). It loads ads, fetches the billboard config, calls tracking
 *   URLs and posts events.
 * - (dependencyWrapper, provider, module, provider): the native adapter's dependency set, kept in a
 *   to d.
 */
class a0_2 : app.singleton.ComponentDeferredSource {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var kind: Int = 0

    constructor(delay: Duration, kind: Int) {
        this.kind = kind
        c = delay
        if (kind == 8) e = Scheduler.shared else d = Scheduler.shared
    }

    /**
     * The billboard client: a the core's device info (the InstalledPackageInfo whose snapshot the
     * core's own requests send), b the AdResponseMapper, c the billboard config store; d the
     * BillboardApi and e the TrackingApi, both made by the core's API client, so they go out on
     * the core's HTTP client (its interceptors add the core's headers, the user agent and gzip), to
     * the config's "apiBaseUrl" (the placeholder host when unset). SentryComponents' sink passes 14
     * in place of the API client: its arguments are kept as passed (see get).
     */
    constructor(mapper: Any?, deviceInfo: Any?, configStore: Any?, moshi: Any?, apiClient: Any?) {
        a = deviceInfo
        b = mapper
        c = configStore
        d = moshi
        e = apiClient
        if (apiClient is AdCallback) {
            kind = NETWORK
            val baseUrl = (configStore as MoshiAdapterRegistration).getString("apiBaseUrl", DEFAULT_BASE_URL)
            d = apiClient.createService(baseUrl, BillboardApi::class.java, moshi as MoshiHolder)
            e = apiClient.createService(baseUrl, TrackingApi::class.java, moshi)
        }
    }

    /**
     * The consent role (DelegateAccessor.provideMessagingManager, the consent manager's helper):
     * a the app context, b the app.install2.PackageInfoHelper, c the mediator.ConsentStatusStore;
     * d may hold the ad networks' GDPR managers. Its n/l are in mediator/ConsentHelperRole.kt.
     */
    constructor(context: Context, consentStore: Any?, packageInfo: Any?) {
        kind = CONSENT
        a = context
        b = packageInfo
        c = consentStore
    }

    constructor(dependencyWrapper: Any?, provider: Any?, module: Any?, otherProvider: Any?) {
        a = dependencyWrapper
        b = provider
        c = module
        d = otherProvider
    }

    /**
     * The stored-setting role of the 4-argument constructor (store, key, default, enum class), as
     * the push workers read their backoff policy: the constant stored under the key in the
     * config.PersistentStoreFactory (kept by name), else the default.
     */
    override fun get(): Any? {
        if (e == SENTRY_SINK) return sentrySink()
        val store = a as config.PersistentStoreFactory
        val key = b as String
        if (key in store.removedKeys) return c
        val stored = store.pendingValues[key] ?: store.preferences.all[key] ?: return c
        val type = d as Class<*>
        if (type.isInstance(stored)) return stored
        return type.enumConstants?.firstOrNull { (it as Enum<*>).name == stored.toString() } ?: c
    }

    /**
     * SentryComponents' sink (the 5-argument form with 14 last): the Sentry event reporter from the
     * Moshi holder (b), the API client (a), the SentryDeps container (c) and the Sentry config (d),
     * where the 5-argument constructor puts them.
     */
    private fun sentrySink(): Any = app.sentry.SentryEventReporter(
        (b as app.singleton.Provider<*>).get() as ir.tapsell.mediation.core.moshi.MoshiHolder,
        (a as app.singleton.Provider<*>).get() as ir.tapsell.sdk.AdCallback,
        (c as app.singleton.ComponentDeferredSource).get() as app.sentry.SentryDeps,
        (d as app.singleton.Provider<*>).get() as app.sentry.SentryConfig,
    )

    private val api: BillboardApi get() = d as BillboardApi

    private val tracking: TrackingApi get() = e as TrackingApi

    /** The app key the billboard server knows the app by: the mediation's validated application key. */
    fun appId(): String = MediationRegistry.getAppId()

    /**
     * Loads count ads for the request: one through the single-ad endpoint, more through the
     * multiple-ad one. The answer comes on Retrofit's callback thread; a failed call or a non-2xx
     * answer goes to onFailure.
     */
    internal fun loadAds(
        request: AdRequestType,
        count: Int,
        onSuccess: (List<AdResponseModel>) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        val model = AdRequestModel(request, appId(), (a as InstalledPackageInfo).snapshot())
        if (count <= 1) {
            api.loadSingleAd(model).enqueue(callback({ onSuccess(listOf(it)) }, onFailure))
        } else {
            api.loadMultipleAds(count, model).enqueue(callback({ onSuccess(it) }, onFailure))
        }
    }

    private fun <T> callback(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) onSuccess(body)
            else onFailure(IllegalStateException("Ad request failed with status ${response.code()}"))
        }

        override fun onFailure(call: Call<T>, t: Throwable) = onFailure(t)
    }

    // Named for Java too: billboard MessagingContinuation, SuspendContinuation and ServiceContinuation
    // resume i, f and g under these names.
    /** Fetches the billboard config of this app. */
    @JvmName("i")
    suspend fun i(): Result<Map<String, Any>> = runCatching {
        val response = api.fetchConfig(appId())
        response.body()?.takeIf { response.isSuccessful }
            ?: throw IllegalStateException("Config request failed with status ${response.code()}")
    }

    /** Calls one tracking URL; any answer but 2xx is a failure. */
    @JvmName("f")
    suspend fun f(url: String): Result<Unit> = runCatching {
        val response = tracking.fetchUrl(url)
        if (!response.isSuccessful) throw IllegalStateException("Callback request failed with status ${response.code()}")
    }

    /** Posts the stored events in one gzip request. */
    @JvmName("g")
    suspend fun g(events: List<Event>): Result<Unit> = runCatching {
        val response = tracking.sendEvents(events)
        if (!response.isSuccessful) throw IllegalStateException("Event request failed with status ${response.code()}")
    }

    companion object {
        const val NETWORK = 100
        const val CONSENT = 101
        const val SENTRY_SINK = 14

        /** Placeholder host; the stored "apiBaseUrl" of the billboard config points elsewhere. */
        const val DEFAULT_BASE_URL = "https://sdk.tapsell.ir/"
    }
}
