/*
 * Builds a Retrofit service on the given OkHttp client, with String bodies sent unchanged as
 * envelope-typed text.
 */
package app.sentry

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Builds the crash-report API on the core's client; envelopes go as plain text. */
object SentryApiFactory {

    private val envelopeType = "application/x-sentry-envelope".toMediaType()

    /**
     * Returns null for every type but String, which leaves those bodies to Retrofit's built-in
     * converters.
     */
    private val textBodies = object : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<*, RequestBody>? =
            if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody(envelopeType) } else null
    }

    /**
     * Builds a new Retrofit on each call; Retrofit rejects a baseUrl that does not end in a slash.
     */
    fun <T> create(baseUrl: String, service: Class<T>, client: OkHttpClient): T =
        Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(textBodies).build().create(service)
}
