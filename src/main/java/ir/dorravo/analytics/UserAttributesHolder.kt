package ir.dorravo.analytics

import app.analytics.EventReporter
import config.SdkConfig
import ir.dorravo.UserAttributeStore
import inapp.adapter.DeliveryPolicy
import ir.dorravo.analytics.messaging.User
import messagestore.MessageInserter
import subscription.BooleanStateHolder
import java.util.concurrent.atomic.AtomicReference

/**
 * The user's attributes as the app sets them. Each change is sent to the server as a User message
 * (unless analytics is off in the config).
 */
class UserAttributesHolder(
    private val messenger: MessageInserter,
    private val settings: SdkConfig,
    /** Where the attributes are kept on the device (the core's user store). */
    @JvmField val store: UserAttributeStore,
) {
    /** Sends the user messages and reads the analytics switch. */
    @JvmField
    val reporter = EventReporter(messenger, settings)

    @Volatile @JvmField var customId: String? = null
    @Volatile @JvmField var fcmToken: String? = null
    val attributes: MutableMap<String, String> = LinkedHashMap()

    /** The user as the setters change it (the gender among its fields). */
    @JvmField
    val userHolder = AtomicReference(User(null, null, LinkedHashMap()))

    /** Emitted with true after a setter changed [user]; each emission sends the user. */
    @JvmField
    val attributesChanged = BooleanStateHolder().apply { subscribe { _: Any? -> send() } }

    fun user(): User = userHolder.get()

    /** The user that setters changed, under the name the attribute sender reads it. */
    val userRef: AtomicReference<User> get() = userHolder

    /** The user as it stands: the setters' fields with the holder's id, token and attributes. */
    fun buildUser(): User = User(customId, fcmToken, LinkedHashMap(attributes)).also { it.copyFieldsFrom(user()) }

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
        val user = buildUser()
        user.gender = user().gender
        messenger.insert(user, DeliveryPolicy.WHENEVER, false)
    }
}
