package actioncontext

import android.content.Context
import app.notification.NotificationInjector
import config.ComponentLocator
import config.MoshiHolder
import ir.dorravo.notification.actions.ActionException
import ir.dorravo.notification.messages.downstream.NotificationMessage

/**
 * Where an action runs: the message it came from (null for an in-app message), the message id, the
 * application context and the SDK's Moshi. The notification component is looked up on first use.
 */
class ActionContext(
    @JvmField val message: NotificationMessage?,
    @JvmField val messageId: String,
    @JvmField val context: Context,
    @JvmField val moshiHolder: MoshiHolder,
) {
    /** The notification component; reading it fails with ActionException when it is missing. */
    val injector: Lazy<NotificationInjector> = lazy {
        ComponentLocator.getComponent(NotificationInjector::class.java) as NotificationInjector?
            ?: throw ActionException("Unable to obtain Notification Component in action", null)
    }

    val notificationComponent: Lazy<NotificationInjector>
        get() = injector
}
