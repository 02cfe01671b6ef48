package ir.dorravo.analytics

import config.SdkConfig
import inapp.adapter.DeliveryPolicy
import ir.dorravo.analytics.messaging.User
import messagestore.MessageInserter

/**
 * The user's attributes as the app sets them. Each change is sent to the server as a User message
 * (unless analytics is off in the config).
 */
class UserAttributesHolder(private val messenger: MessageInserter, private val settings: SdkConfig) {
    @Volatile @JvmField var customId: String? = null
    @Volatile @JvmField var fcmToken: String? = null
    val attributes: MutableMap<String, String> = LinkedHashMap()

    fun setFcmToken(token: String) {
        if (token == fcmToken) return
        fcmToken = token
        send()
    }

    fun setAttributes(values: Map<String, String>) {
        attributes.putAll(values)
        send()
    }

    private fun send() {
        if (!settings.getBoolean("analyticsSDKEnabled", true)) return
        messenger.insert(User(customId, fcmToken, LinkedHashMap(attributes)), DeliveryPolicy.WHENEVER, false)
    }
}
