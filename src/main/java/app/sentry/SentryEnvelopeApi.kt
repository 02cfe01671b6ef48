package app.sentry

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The crash-report store: takes one envelope (headers and event, a JSON document a line). */
interface SentryEnvelopeApi {

    @POST
    suspend fun sendEnvelope(@Url url: String, @Body envelope: String)

    /** The same post with a ready envelope body, answering the HTTP reply (CoroutineTask's report kind reads its code). */
    @POST
    suspend fun sendEnvelope(@Url url: String, @Body envelope: RequestBody): Response<Unit>
}
