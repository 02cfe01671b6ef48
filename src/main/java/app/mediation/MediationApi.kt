/*
 * Retrofit declarations for fetching an app's SDK config and posting user info; both return
 * Response, so HTTP error statuses arrive as values rather than exceptions.
 */
package app.mediation

import ir.tapsell.mediation.core.network.model.UserIdRequest
import ir.tapsell.mediation.core.network.model.UserIdResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface MediationApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL, unlike the relative path of postUserInfo.
     */
    @GET("/api/v1/sdk-config/{appId}")
    suspend fun getSdkConfig(
        @Path("appId") appID: String
    ): Response<Map<String, Any>>

    @POST("api/v1/user/info")
    suspend fun postUserInfo(
        @Header("app-id") appId: String,
        @Body userIdRequest: UserIdRequest
    ): Response<UserIdResponse>
}
