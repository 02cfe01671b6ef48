package ir.dorravo.attribution

import app.logging.Logger2
import components.ComponentRegistry
import config.ComponentLocator
import app.di.CoreComponent

/**
 * The attribution API of the app. The push token is kept for the attribution requests, which name
 * the device's push token so that uninstalls can be told apart.
 */
object MetrixAttribution {
    private const val STORE = "metrix_attribution"
    const val KEY_PUSH_TOKEN = "push_token"

    @JvmStatic
    fun setPushToken(token: String) {
        if (ComponentLocator.getComponent(CoreComponent::class.java) == null) {
            Logger2.instance.warn("Attribution", "Unable to set the push token before the SDK started")
            return
        }
        ComponentRegistry.coreComponent.context.getSharedPreferences(STORE, android.content.Context.MODE_PRIVATE)
            .edit().putString(KEY_PUSH_TOKEN, token).apply()
        Logger2.instance.debug("Attribution", "Push token set", "Token" to token)
    }
}
