package http

import app.time.DurationFormatter
import okhttp3.OkHttpClient

/** The HTTP client that the SDK's Retrofit services share. */
object HttpClients {
    @JvmStatic
    fun get(): OkHttpClient = DurationFormatter.httpClient()
}
