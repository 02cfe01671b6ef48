package billboard

import ir.tapsell.mediation.billboard.network.model.AdRequestModel
import ir.tapsell.mediation.billboard.network.model.AdResponseModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints. fetchConfig suspends, while the two ad loads return a Call that the caller
 * must execute or enqueue itself. loadMultipleAds sends the wanted count as a query parameter.
 */
internal interface BillboardApi {

    /**
     * Fetches the configuration of the given app from the server.
     */
    @GET("api/v1/configs/{appId}")
    suspend fun fetchConfig(@Path("appId") appId: String): Response<Map<String, Any>>


    /**
     * load multiple ads
     * @return list of AdResponseModel
     */
    @POST("api/v1/ad/load/multiple")
    fun loadMultipleAds(
        @Query("count") count: Int,
        @Body requestModel: AdRequestModel
    ): Call<MutableList<AdResponseModel>>

    /**
     * Load Single Ad
     */
    @POST("api/v1/ad/load/single/gzip")
    fun loadSingleAd(@Body requestModel: AdRequestModel): Call<AdResponseModel>
}
