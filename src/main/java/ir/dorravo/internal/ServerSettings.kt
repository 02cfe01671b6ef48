package ir.dorravo.internal

import android.content.Context
import components.ComponentRegistry

/**
 * The base URLs of the SDK's servers (the push gateway and analytics). A URL stored in the SDK's
 * server settings replaces the built-in one.
 */
object ServerSettings {
    const val FILE_NAME = "metrix_servers"
    const val GATEWAY = "gateway_base_url"
    const val ANALYTICS = "analytics_base_url"

    @JvmStatic
    fun baseUrl(key: String, default: String): String =
        ComponentRegistry.coreComponent.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getString(key, null) ?: default
}
