package app.dispatch

import app.mediation.FetchCoroutine
import app.mediation.MediationApi
import app.mediation.MoshiPreferenceStore
import app.mediation.SettingsStore
import app.packages.InstalledPackageInfo
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.sdk.AdCallback

/**
 * The core's link to its server. Built from the device info, the config store (its "apiBaseUrl"),
 * the Moshi holder and the API client, it fetches the SDK config and the user id. Built with
 * sources and kind 17 it is the factory of the config store ("tapsell_config") instead.
 */
class TaskRouter private constructor(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    @JvmField val deviceInfo: Any?,
    @JvmField val api: Any?,
) : Provider<Any?>, app.mediation.ad.AdConfig, retrofit2.Callback<Any?> {

    constructor(first: Any?, kind: Int, second: Any?) : this(first, kind, second, null, null)

    /** The network state monitor of BillboardUtils' session manager (its second argument); keeps the context. */
    constructor(context: android.content.Context) : this(context, 29, null)

    /** Kind 1: the executor that ir.tapsell.sdk.OkHttpCallFactory gives the calls it creates. */
    constructor(kind: Int) : this(null, kind, null)

    constructor(deviceInfo: InstalledPackageInfo, config: Any?, moshi: Any?, apiClient: AdCallback) : this(
        null, -1, null, deviceInfo,
        apiClient.createService(
            (config as MoshiPreferenceStore).getString("apiBaseUrl", DEFAULT_BASE_URL),
            MediationApi::class.java,
            moshi as MoshiHolder,
        ),
    )

    /** Kind 17: the config store, kept in the settings store under "tapsell_config". */
    /** As a card's delegate: the card's drawable (first) and the card container (second). */
    val target: Any? get() = first
    val delegate: Any? get() = second

    /** As a card's delegate: the shadow insets that the card pads its content by. */
    @JvmField val shadowBounds = android.graphics.Rect()

    fun setTouchBounds(left: Int, top: Int, right: Int, bottom: Int) {
        shadowBounds.set(left, top, right, bottom)
    }

    override fun get(): Any? = when (kind) {
        17 -> MoshiPreferenceStore(
            "tapsell_config",
            (second as ComponentDeferredSource).get() as SettingsStore,
            (first as ComponentDeferredSource).get() as MoshiHolder,
        )
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }

    /*
     * Kind 28 (CallbackAction 9, the engine's native request): the show listener of a native ad,
     * first the mediator (AdEventListener) and second the request's tag; its events go to the
     * mediator the same way the banner listener's (MultiHolder) do.
     */
    override fun onAdClicked() {
        app.mediation.ExecutorHelpers.executeComputation(mediator.AdEventDispatcher(first as app.mediation.listener.AdEventListener, second as String, 2))
    }

    override fun onAdFinished() {
        app.mediation.ExecutorHelpers.executeComputation(mediator.AdEventDispatcher(first as app.mediation.listener.AdEventListener, second as String, 3))
    }

    override fun onAdEvent(message: String) {
        app.mediation.ExecutorHelpers.executeComputation(mediator.DispatchEventAction(first as app.mediation.listener.AdEventListener, second as String, message, 1))
    }

    /*
     * Kind 19 (DirectAdManager, NativeBannerManager): the callback of the older network's ad
     * request, first the context and second the repository's SuggestionListener. The first valid
     * suggestion of the answer is loaded; an answer without one, an error answer or a failed call
     * is reported failed.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        val listener = second as ir.tapsell.sdk.SuggestionListener
        val body = response.body() as ir.tapsell.sdk.models.suggestionList.SuggestionListResponseModel?
        if (!response.isSuccessful || body == null) {
            listener.onFailed(response.errorBody()?.string() ?: "response code ${response.code()}")
            return
        }
        DragHelperCallback.removeInvalidSuggestions(body)
        val suggestion = body.suggestions?.firstOrNull()
        if (suggestion != null) listener.onSuggestionLoaded(suggestion) else listener.onFailed("No ad available")
    }

    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        (second as ir.tapsell.sdk.SuggestionListener).onFailed(t.message ?: t.toString())
    }

    /** GET api/v1/sdk-config/{appId}: the SDK config, or the failure. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("fetchConfigSuspended")
    suspend fun fetchConfigSuspended(): Result<Map<String, Any?>> =
        FetchCoroutine(this, 0).fetch().map { it as Map<String, Any?> }

    /** POST api/v1/user/info: the user id the server gives this device, or the failure. */
    @JvmName("fetchRemoteConfigSuspended")
    suspend fun fetchRemoteConfigSuspended(): Result<String> =
        FetchCoroutine(this, 1).fetch().map { it as String }

    companion object {
        const val DEFAULT_BASE_URL = "https://sdk.tapsell.ir/"
    }
}
