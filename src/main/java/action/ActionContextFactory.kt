package action

import actioncontext.ActionContext
import android.content.Context
import app.rules.DisplayRules
import config.MoshiHolder
import ir.dorravo.notification.messages.downstream.NotificationMessage

/** Makes the context an action runs in, from the SDK's Moshi and the application context. */
class ActionContextFactory(primary: MoshiHolder, secondary: Context) : DisplayRules(primary, secondary) {
    fun create(message: NotificationMessage): ActionContext =
        ActionContext(message, message.messageId, secondary, primary)
}
