package ir.dorravo.notification.actions

import action.Action
import actioncontext.ActionContext
import com.squareup.moshi.JsonClass
import app.metrix.logging.AnalyticsLogger
import task.ActionTask
import util.CommonUtils

@JsonClass(generateAdapter = true)
class DismissAction : Action {
    /**
     * Wraps this action in a push task through the shared helper, like the other actions.
     */
    override fun createTask(actionContext: ActionContext): ActionTask =
        CommonUtils.createPushTask(this, actionContext)

    /**
     * Only logs; dismissing has no further effect here.
     */
    override fun execute(actionContext: ActionContext) {
        AnalyticsLogger.instance.info("Notification",
            "Notification Action",
            "Executing Dismiss Action")
    }
}
