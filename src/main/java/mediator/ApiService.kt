package mediator

import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The mediation server's ad endpoints: the enabled ad networks' config, the default waterfalls
 * and the waterfall of one zone for one request.
 */
interface ApiService {

    @GET("api/v1/adnetworks/config/{appId}")
    suspend fun fetchAdNetworksConfig(@Path("appId") mediationAppId: String): Response<AdNetworksConfigResponse>

    @POST("api/v1/waterfall/default/{appId}")
    fun getDefaultWaterfalls(@Path("appId") appId: String, @Body request: WaterfallRequest): Call<List<WaterfallResponse>>

    @POST("api/v1/waterfall/{appId}/zone/{zoneId}/request/{requestId}")
    fun updateWaterfall(
        @Path("appId") appId: String,
        @Path("requestId") requestId: String,
        @Path("zoneId") zoneId: String,
        @Body request: WaterfallRequest,
    ): Call<WaterfallResponse>

    /** The ad reports, a chunk at a time, with the times they are sent at. */
    @POST("api/v1/report/{appId}")
    fun postReports(
        @Header("time") time: app.device.Duration,
        @Header("server-time") serverTime: Long?,
        @Header("device-time") deviceTime: Long,
        @Header("timezone") timeZone: String,
        @Header("auto-time") autoTime: Boolean,
        @Header("auto-timezone") autoTimeZone: Boolean,
        @Path("appId") appId: String,
        @Body reports: List<@JvmSuppressWildcards ir.tapsell.mediation.report.Report>,
    ): Call<Unit>
}
