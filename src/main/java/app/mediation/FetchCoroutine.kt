/*
 * Fetches the SDK config or the user id from the mediation API as a suspend call and returns a
 * Result. Any exception, including the one raised for a non-success HTTP response, ends up as a
 * failed Result and is not rethrown.
 */
package app.mediation

import app.packages.InstalledPackageInfo
import app.dispatch.TaskRouter

import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.network.model.UserIdRequest

/**
 * Fetches the SDK config ([mode] 0) or the user id (any other [mode]), wrapping any failure in the result.
 */
class FetchCoroutine(
    private val router: TaskRouter,
    private val mode: Int
) {

    suspend fun fetch(): Result<Any?> = when (mode) {
        0 -> runCatching {
            val apiClient = router.api as MediationApi
            val appId = MediationRegistry.requireMediationAppId()
            val response = apiClient.getSdkConfig(appId)
            if (response.isSuccessful) {
                // A successful response without a body gives an empty map, not null.
                response.body() ?: emptyMap<String, Any?>()
            } else {
                // The message carries the HTTP code and reason, so a 404 yields a failure whose
                // text begins "Error fetching sdk config: 404 - ".
                throw TapsellException("Error fetching sdk config: ${response.code()} - ${response.message()}")
            }
        }
        else -> runCatching {
            val apiClient = router.api as MediationApi
            val appId = MediationRegistry.requireMediationAppId()
            // The UserIdRequest is built from a snapshot of the router's device info.
            val userId = (router.deviceInfo as InstalledPackageInfo).snapshot()
            val response = apiClient.postUserInfo(appId, UserIdRequest(userId))
            if (response.isSuccessful) {
                val responseBody = response.body()
                // A missing body or a null user id gives an empty string.
                responseBody?.userId ?: ""
            } else {
                throw TapsellException("Error fetching user-id: ${response.code()} - ${response.message()}")
            }
        }
    }
}
