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

    /** The listener told the install's attribution once it is retrieved (at once, if it was). */
    @JvmStatic
    fun setOnAttributionChangedListener(listener: AttributionListener) {
        app.init.tasks.InitializationTask(listener, 25).invoke()
    }

    /** The listener asked, for a deferred deeplink, whether the SDK opens it. */
    @JvmStatic
    fun setOnDeeplinkResponseListener(listener: DeeplinkListener) {
        app.init.tasks.InitializationTask(listener, 26).invoke()
    }
}
