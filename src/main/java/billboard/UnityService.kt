package billboard

import ir.tapsell.mediation.core.moshi.MoshiHolder
import ir.tapsell.mediation.unity.FailedShowResponse
import ir.tapsell.mediation.unity.UnityGateway

/**
 * The engine's gateway with the app's Moshi: p sends one message, r writes a response object as
 * the JSON that the engine's scripts read, and s sends a failed show for an ad id.
 */
class UnityService(val gateway: UnityGateway, val moshi: MoshiHolder) {

    fun p(method: String, message: String) {
        gateway.send(method, message)
    }

    fun <T> r(type: Class<T>, value: T): String = moshi.adapterFor<T>(type).toJson(value)

    fun s(adId: String, message: String) {
        p("OnFailedShow", r(FailedShowResponse::class.java, FailedShowResponse(adId, message)))
    }
}
