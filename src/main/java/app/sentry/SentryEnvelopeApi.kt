package app.sentry

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The crash-report store: takes one envelope (headers and event, a JSON document a line). */
interface SentryEnvelopeApi {

    @POST
    suspend fun sendEnvelope(@Url url: String, @Body envelope: String)
}
