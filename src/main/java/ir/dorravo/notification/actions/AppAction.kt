package ir.dorravo.notification.actions

import action.Action
import actioncontext.ActionContext
import com.squareup.moshi.JsonClass
import app.metrix.logging.AnalyticsLogger
import task.ActionTask
import util.CommonUtils

@JsonClass(generateAdapter = true)
class AppAction : Action {
    override fun createTask(actionContext: ActionContext): ActionTask =
        CommonUtils.createPushTask(this, actionContext)

    /**
     * Brings the host app to the front by starting the launcher activity of its own package.
     */
    override fun execute(actionContext: ActionContext) {
        AnalyticsLogger.instance.info("Notification", "Notification Action", "Executing App Action")
        actionContext.context.startActivity(actionContext.context.packageManager.getLaunchIntentForPackage(actionContext.context.packageName))
    }
}
