package app.dispatch

import app.mediation.ExecutorHelpers
import app.mediation.IdHolder
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import billboard.BannerAdAdapter
import billboard.StringPairListener
import mediator.AdNetworkRequestHandler
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * A factory of the core's object graph, chosen by kind. Kind 16 builds the core's HTTP client:
 * gzip, the standard headers (with the stored user id) and the user agent, in that order.
 */
class AdLoadListener(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : Provider<Any?>, StringPairListener {

    /** SdkHelper.getPlatformInstance's load listener over the shown ads' registry (kind 1). */
    constructor(registry: Any?) : this(registry, 1, null)

    override fun get(): Any? = when (kind) {
        16 -> {
            val idHolder = (second as ComponentDeferredSource).get() as IdHolder
            val builder = OkHttpClient.Builder()
            for (interceptor in ExecutorHelpers.getNotNullInterceptors(idHolder)) {
                builder.addInterceptor(interceptor as Interceptor)
            }
            builder.build()
        }
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }

    /**
     * Kind 3: the billboard banner adapter's load listener (first the adapter, second the request
     * handler). A filled request id keeps its billboard ad id for the show and is reported filled.
     */
    override fun onAdEvent(eventName: String, eventData: String) {
        (first as BannerAdAdapter).pendingIds[eventName] = eventData
        (second as AdNetworkRequestHandler).reportResult(eventName)
    }

    /** Kind 3: a request id left without an ad is reported failed. */
    override fun onAdError(errorCode: String, errorMessage: String) {
        (second as AdNetworkRequestHandler).reportError(errorCode, errorMessage)
    }
}
