package ir.tapsell.sdk

import app.mediation.IdHolder
import app.mediation.SettingsStore
import app.singleton.ComponentDeferredSource
import app.singleton.Provider
import ir.tapsell.mediation.core.moshi.MoshiHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Built on the core's HTTP client, it creates Retrofit services for a base URL (create). Built
 * with a source and kind 10 it is the factory of the user id store instead.
 */
class ApiServiceHolder private constructor(
    @JvmField val client: OkHttpClient?,
    private val source: Any?,
    private val kind: Int,
) : Provider {

    constructor(client: OkHttpClient) : this(client, null, -1)

    constructor(source: Any?, kind: Int) : this(null, source, kind)

    /** Kind 10: the user id store over the settings store. */
    override fun get(): Any? = when (kind) {
        10 -> IdHolder((source as ComponentDeferredSource).get() as SettingsStore)
        else -> throw IllegalArgumentException("No factory of kind $kind")
    }

    fun <T> create(baseUrl: String, service: Class<T>, moshi: MoshiHolder): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client!!)
            .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
            .build()
            .create(service)
}
