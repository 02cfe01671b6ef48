package app.analytics2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The analytics server: a parcel of stored messages, posted for the app. */
interface AttributionApi {
    @POST("apps/{appId}/parcels")
    fun postParcel(@Path("appId") appId: String, @Body parcel: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseBody>
}
