package ir.dorravo.notification.actions

import action.Action
import actioncontext.ActionContext
import android.content.Intent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import ir.dorravo.notification.messages.downstream.NotificationButton
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.ui.PopupDialogActivity
import app.metrix.logging.AnalyticsLogger
import task.ActionTask
import util.CommonUtils

@JsonClass(generateAdapter = true)
class DialogAction(
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "icon") val iconUrl: String? = null,
    @Json(name = "buttons") val buttons: List<NotificationButton> = listOf(),
    @Json(name = "inputs") val inputs: List<String> = listOf(),
) : Action {
    override fun createTask(actionContext: ActionContext): ActionTask =
        CommonUtils.createPushTask(this, actionContext)

    override fun execute(actionContext: ActionContext) {
        AnalyticsLogger.instance.info("Notification", "Notification Action", "Executing Dialog Action")
        val intent = Intent(actionContext.context, PopupDialogActivity::class.java)
        // Needed because startActivity from a context that is not an Activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the popup out of the back stack and the recents
        // list once it is left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        intent.action = "ir.dorravo.OPEN_DIALOG"
        val dialogActionAdapter = actionContext.moshiHolder.moshi.adapter(DialogAction::class.java)
        val notificationAdapter: JsonAdapter<NotificationMessage> =
            NotificationMessageJsonAdapter(actionContext.moshiHolder.moshi)
        // The action travels as its JSON form under data_action.
        intent.putExtra("data_action", dialogActionAdapter.toJson(this))
        // The notification extra is added only when the context carries a message.
        actionContext.message?.let {
            intent.putExtra(
                "data_notification",
                notificationAdapter.toJson(it)
            )
        }
        actionContext.context.startActivity(intent)
    }
}
