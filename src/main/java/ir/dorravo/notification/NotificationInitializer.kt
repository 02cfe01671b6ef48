package ir.dorravo.notification

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.b_2
import app.bridge2.NotificationConfigCallbacks
import app.bridge2.NotificationSetupAction
import app.inapp.InAppInitLambda
import app.di.CoreComponent
import app.logging.Logger2
import app.notification.NotificationComponentInjector
import app.notification.NotificationInjector
import config.ComponentLocator
import executor.CpuExecutor
import initializers.ComponentInitializer
import ir.dorravo.internal.init.ComponentNotAvailableException
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.notification.inapp.InAppMessageHandler_Provider
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messaging.PostOffice_Provider
import messaging.RawDownstreamMessage
import notification.ComponentLookup
import notification2.BadgeCounter
import notification2.NotificationController

/**
 * Starts the notification part once the SDK's core is up: registers the notification component,
 * then wires the message router to the notification, cancel, config and in-app message handlers,
 * follows the process lifecycle and the activities (for in-app messages), and resumes the push
 * token's registration.
 */
class NotificationInitializer : ComponentInitializer() {
    private var component: NotificationComponentInjector? = null

    /** The registered notification component; reading it before initialization fails. */
    val notificationComponent: NotificationComponentInjector
        get() = component ?: throw NotificationException("Notification component not initialized")

    @Throws(ComponentNotAvailableException::class)
    override fun preInitialize(context: Context) {
        ComponentLocator.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Could not obtain Metrix component Core")
        val injector = NotificationComponentInjector()
        component = injector
        ComponentLocator.register(NotificationInjector::class.java, injector)
    }

    override fun postInitialize(context: Context) {
        val application = context.applicationContext as Application
        Handler(Looper.getMainLooper()).post {
            NotificationSetupAction(this, 0).invoke()
        }
        NotificationSetupAction(this, 1).invoke()
        application.registerActivityLifecycleCallbacks(ActivityLifecycle_Provider.get())
        application.registerComponentCallbacks(NotificationConfigCallbacks(this))
        CpuExecutor.execute(ComponentLookup(notificationComponent))
        b_2.downstream = { data: Map<String, String> -> receive(data) }
        InAppInitLambda(InAppMessageHandler_Provider.get(), 1).invoke()
        Logger2.instance.info("Notification", "Notification component initialized")
    }

    /**
     * A push message's data: its type ("type") and its JSON payload ("data"), handed to the
     * message router. A payload that is not JSON is logged and dropped.
     */
    private fun receive(data: Map<String, String>) {
        val type = data[KEY_TYPE]?.toIntOrNull() ?: UNKNOWN_TYPE
        val payload = try {
            data[KEY_DATA]?.let { MetrixMoshi_Provider.get().moshi.adapter(Any::class.java).fromJson(it) } ?: emptyMap<String, Any>()
        } catch (error: Exception) {
            Logger2.instance.error("Messaging", "Push message with an unreadable payload dropped", error, "Message Type" to type)
            return
        }
        PostOffice_Provider.get().cache.accept(RawDownstreamMessage(data[KEY_MESSAGE_ID], type, payload))
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_DATA = "data"
        const val KEY_MESSAGE_ID = "google.message_id"
        private const val UNKNOWN_TYPE = -1

        /** The badge count, as the badge source reads it. */
        @JvmStatic
        fun i(counter: BadgeCounter): Any = counter.badgeCount

        /** Clears the badge count. */
        @JvmStatic
        fun b(counter: BadgeCounter): Any {
            counter.setCount(0)
            return Unit
        }

        /** When the app comes to the foreground the badge is cleared; the flag is passed on. */
        @JvmStatic
        fun g(counter: BadgeCounter, foreground: Boolean): Any {
            if (foreground) counter.setCount(0)
            return foreground
        }

        /** The badge count to show while the app is in the background, else none. */
        @JvmStatic
        fun a(counter: BadgeCounter, foreground: Boolean): Any = if (foreground) 0 else counter.badgeCount

        /** Whether a shown notification changes the badge. */
        @JvmStatic
        fun j(counter: BadgeCounter, message: NotificationMessage): Boolean = (message.badgeState ?: 0) > 0

        /** Hands a notification message to the controller. */
        @JvmStatic
        fun d(message: NotificationMessage, controller: NotificationController): Any {
            controller.handleMessage(message)
            return Unit
        }

        /** Hands a notification message to the handler for the target (TaskDispatcher's mapping step). */
        @JvmStatic
        fun e(handler: notifications.NotificationHandler, target: notifications.NotificationTarget, message: NotificationMessage): Any? =
            handler.handle(message, target)

        @JvmStatic
        fun h(message: NotificationMessage) {
            Logger2.instance.debug("Notification", "Notification message received", "Message Id" to message.messageId)
        }

        @JvmStatic
        fun c(message: NotificationMessage) {
            Logger2.instance.debug("Notification", "Notification message scheduled", "Message Id" to message.messageId)
        }

        @JvmStatic
        fun f(message: NotificationMessage) {
            Logger2.instance.debug("Notification", "Notification message handled", "Message Id" to message.messageId)
        }
    }
}
