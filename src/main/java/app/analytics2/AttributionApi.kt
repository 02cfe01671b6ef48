package app.analytics2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The analytics server: a parcel of stored messages, posted for the app, and attributions. */
interface AttributionApi {
    /** The attribution of the install that a referrer's tracker token names. */
    @GET("attributions/{token}")
    fun getAttribution(@Path("token") token: String): Call<ir.dorravo.attribution.AttributionData>

    @POST("apps/{appId}/parcels")
    fun postParcel(@Path("appId") appId: String, @Body parcel: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseBody>
}
