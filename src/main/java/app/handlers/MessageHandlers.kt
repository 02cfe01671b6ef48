package app.handlers

import app.device.MoshiConfigurator
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda

/**
 * The message router's shared functions, picked by kind: the payload adapters of the downstream
 * message types that have their own (34 cancel, 100 in-app message, 61 config update), and the
 * handler of a failure while routing.
 */
class MessageHandlers private constructor(private val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        KIND_CANCEL -> MoshiConfigurator.cancelAdapterFactory(p1 as Moshi)
        KIND_IN_APP -> MoshiConfigurator.inAppMessageAdapterFactory(p1 as Moshi)
        KIND_CONFIG -> MoshiConfigurator.updateConfigAdapterFactory(p1 as Moshi)
        KIND_NOTIFICATION -> MoshiConfigurator.notificationMessageAdapterFactory(p1 as Moshi)
        else -> MoshiConfigurator.logMessagingError(p1 as Throwable)
    }

    companion object {
        private const val KIND_CANCEL = 0
        private const val KIND_IN_APP = 1
        private const val KIND_CONFIG = 2
        private const val KIND_NOTIFICATION = 3
        private const val KIND_ERROR = 4

        @JvmField
        val TYPE_34_PARSER = MessageHandlers(KIND_CANCEL)

        @JvmField
        val TYPE_100_PARSER = MessageHandlers(KIND_IN_APP)

        @JvmField
        val TYPE_61_PARSER = MessageHandlers(KIND_CONFIG)

        /** The payload adapter of notification messages (types 1 and 30). */
        @JvmField
        val NOTIFICATION_PARSER = MessageHandlers(KIND_NOTIFICATION)

        @JvmField
        val ON_ERROR = MessageHandlers(KIND_ERROR)
    }
}
