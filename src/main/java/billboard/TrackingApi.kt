/*
 * Declares the Retrofit calls for billboard tracking. It posts event batches and callback reports,
 * both marked for gzip encoding, and fetches arbitrary URLs without the standard headers. The two
 * suspend calls return Response<Unit>, so callers see only the status and the body is ignored.
 */
package billboard

import ir.tapsell.mediation.billboard.ad.callback.UrlCallbackReport
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.core.network.NoStandardHeaders
import app.api.GzipRequest as GzipEncoded
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

internal interface TrackingApi {

    @GzipEncoded
    @POST("api/v1/ad/events/gzip")
    suspend fun sendEvents(
        @Body events: List<@JvmSuppressWildcards Event>
    ): Response<Unit>

    @NoStandardHeaders
    @GET
    suspend fun fetchUrl(
        @Url url: String
    ): Response<Unit>

    @GzipEncoded
    @POST("api/v1/callback/report/gzip")
    fun reportCallbacks(
        @Body reports: List<UrlCallbackReport>
    ): Call<ResponseBody>
}
