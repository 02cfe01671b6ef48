/*
 * Collects the Moshi setup for notification messaging. It registers JSON adapters for the action
 * types on a Moshi.Builder, and it provides factory functions, no-op callbacks and predicates for
 * use as function references. registerKnownErrors makes its builder calls in a fixed order:
 * OrderedAdapter(1), the backoff adapter, the action-subtype factory, then OrderedAdapter(2). The
 * predicates test a queued item's DeliveryPolicy.
 */
package app.device

import com.squareup.moshi.Moshi
import ir.dorravo.OrderedAdapter
import ir.dorravo.notification.BackoffPolicyAdapter
import ir.dorravo.notification.actions.AppAction
import ir.dorravo.notification.actions.AppActionJsonAdapter
import ir.dorravo.notification.actions.CafeBazaarRateAction
import ir.dorravo.notification.actions.CafeBazaarRateActionJsonAdapter
import ir.dorravo.notification.actions.DialogAction
import ir.dorravo.notification.actions.DialogActionJsonAdapter
import ir.dorravo.notification.actions.DismissAction
import ir.dorravo.notification.actions.DismissActionJsonAdapter
import ir.dorravo.notification.actions.DownloadAndWebViewAction
import ir.dorravo.notification.actions.DownloadAndWebViewActionJsonAdapter
import ir.dorravo.notification.actions.DownloadAppAction
import ir.dorravo.notification.actions.DownloadAppActionJsonAdapter
import ir.dorravo.notification.actions.FallbackAction
import ir.dorravo.notification.actions.FallbackActionJsonAdapter
import ir.dorravo.notification.actions.IntentAction
import ir.dorravo.notification.actions.IntentActionJsonAdapter
import ir.dorravo.notification.actions.UrlAction
import ir.dorravo.notification.actions.UrlActionJsonAdapter
import ir.dorravo.notification.actions.UserActivityAction
import ir.dorravo.notification.actions.UserActivityActionJsonAdapter
import ir.dorravo.notification.actions.WebViewAction
import ir.dorravo.notification.actions.WebViewActionJsonAdapter
import ir.dorravo.notification.messages.downstream.CancelNotificationMessageJsonAdapter
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.messages.downstream.UpdateConfigMessageJsonAdapter
import ir.dorravo.notification.messaging.MessageHandlingException
import inapp.adapter.DeliveryPolicy
import inapp.adapter.InAppMessageJsonAdapter
import app.json.AdapterFactoryBuilder
import app.logging.Logger2
import app.events.ConfigHolder as QueuedMessage

object MoshiConfigurator {

    /**
     * Changes the given builder in place and returns nothing. It should run before the Moshi is
     * built, or the built instance will lack these registrations.
     */
    fun registerKnownErrors(moshiBuilder: Moshi.Builder) {
        moshiBuilder.a(OrderedAdapter(1))
        moshiBuilder.b(BackoffPolicyAdapter())
        // Each addSubtype pairs a one-letter code with an action class and the function that
        // builds that class's adapter from a Moshi. For example, "U" maps to UrlAction, whose
        // adapter comes from urlAdapterFactory.
        AdapterFactoryBuilder().apply {
            addSubtype("D", DismissAction::class.java, MoshiConfigurator::dismissAdapterFactory)
            addSubtype("A", AppAction::class.java, MoshiConfigurator::appAdapterFactory)
            addSubtype("U", UrlAction::class.java, MoshiConfigurator::urlAdapterFactory)
            addSubtype("I", IntentAction::class.java, MoshiConfigurator::intentAdapterFactory)
            addSubtype("C", CafeBazaarRateAction::class.java, MoshiConfigurator::cafeBazaarAdapterFactory)
            addSubtype("G", DialogAction::class.java, MoshiConfigurator::dialogAdapterFactory)
            addSubtype("L", DownloadAppAction::class.java, MoshiConfigurator::downloadAppAdapterFactory)
            addSubtype("W", WebViewAction::class.java, MoshiConfigurator::webViewAdapterFactory)
            addSubtype(
                "O",
                DownloadAndWebViewAction::class.java,
                MoshiConfigurator::downloadAndWebViewAdapterFactory
            )
            addSubtype("T",
                UserActivityAction::class.java,
                MoshiConfigurator::userActivityAdapterFactory)
            // Besides the codes registered above, the builder holds a fallback factory and a
            // shared FallbackAction instance.
            fallbackFactory = MoshiConfigurator::fallbackAdapterFactory
            fallbackValue = FallbackAction()
        }.let { moshiBuilder.a(it) }
        moshiBuilder.a(OrderedAdapter(2))
    }

    /**
     * Builds a new adapter for each call. The property of the same name below is a separate value
     * taken from MessageHandlers, not a reference to this function.
     */
    fun notificationMessageAdapterFactory(m: Moshi) = NotificationMessageJsonAdapter(m)

    /** The notification message adapter factory as a function value, the default message parser. */
    @JvmField
    val notificationMessageAdapterFactory: Function1<Any?, Any?> = app.handlers.MessageHandlers.NOTIFICATION_PARSER

    fun updateConfigAdapterFactory(m: Moshi) = UpdateConfigMessageJsonAdapter(m)

    fun cancelAdapterFactory(m: Moshi) = CancelNotificationMessageJsonAdapter(m)

    fun userActivityAdapterFactory(m: Moshi) = UserActivityActionJsonAdapter(m)
    fun fallbackAdapterFactory(m: Moshi) = FallbackActionJsonAdapter(m)

    fun dismissAdapterFactory(m: Moshi) = DismissActionJsonAdapter(m)

    fun appAdapterFactory(m: Moshi) = AppActionJsonAdapter(m)

    fun urlAdapterFactory(m: Moshi) = UrlActionJsonAdapter(m)

    fun intentAdapterFactory(m: Moshi) = IntentActionJsonAdapter(m)

    fun cafeBazaarAdapterFactory(m: Moshi) = CafeBazaarRateActionJsonAdapter(m)

    fun dialogAdapterFactory(m: Moshi) = DialogActionJsonAdapter(m)

    fun downloadAppAdapterFactory(m: Moshi) = DownloadAppActionJsonAdapter(m)

    fun webViewAdapterFactory(m: Moshi) = WebViewActionJsonAdapter(m)

    fun downloadAndWebViewAdapterFactory(m: Moshi) = DownloadAndWebViewActionJsonAdapter(m)

    /**
     * Wraps the throwable in a MessageHandlingException with a fixed message, so the original
     * error is kept as its cause when logged under the "Messaging" tag.
     */
    fun logMessagingError(ex: Throwable) {
        Logger2.instance
            .error("Messaging", MessageHandlingException("Unhandled error occurred while handling message", ex))
    }

    /**
     * Each call builds a new in-app message adapter bound to the given Moshi.
     */
    fun inAppMessageAdapterFactory(m: Moshi) = InAppMessageJsonAdapter(m, 1)

    /**
     * These three no-ops accept a value or an error and do nothing, for use where a callback
     * reference is required.
     */
    fun ignoreValue(value: Any) = Unit

    fun ignoreError(error: Throwable) = Unit

    fun ignoreNullable(value: Any?) = Unit

    /**
     * Returns true only when the item's config is exactly DeliveryPolicy.IMMEDIATE.
     */
    fun isImmediate(message: QueuedMessage) = message.config == DeliveryPolicy.IMMEDIATE

    fun isWhenever(message: QueuedMessage) = message.config == DeliveryPolicy.WHENEVER

    /**
     * Makes the same comparison as isWhenever.
     */
    fun hasWheneverPolicy(message: QueuedMessage) = message.config == DeliveryPolicy.WHENEVER

    /**
     * negate and identity let a Boolean result be passed through or flipped by a function
     * reference.
     */
    fun negate(value: Boolean) = !value

    fun identity(value: Boolean) = value

    // Formats one byte as two upper-case hex digits followed by a colon
    fun formatByte(value: Byte): String = String.format("%02X:", value)

}
