/*
 * Builds an explicit intent that names an activity class, and adds the extra under a fixed key
 * only when one was given. It then starts the intent in a new task from the action's context.
 */
package ir.dorravo.notification.actions

import action.Action
import actioncontext.ActionContext
import android.content.Intent
import app.logging.Logger2
import com.squareup.moshi.JsonClass
import task.ActionTask
import util.CommonUtils

/** Opens one of the app's own activities by class name, with an optional extra. */
@JsonClass(generateAdapter = true)
class UserActivityAction(
    val activityExtra: String?,
    val activityClassName: String,
) : Action {
    override fun createTask(actionContext: ActionContext): ActionTask = CommonUtils.createPushTask(this, actionContext)

    override fun execute(actionContext: ActionContext) {
        Logger2.instance.debug("Notification", "Notification Action", "Executing User Activity Action")
        val context = actionContext.context
        // setClassName with a context takes that context's package, so the class named must belong
        // to this app.
        val intent = Intent().setClassName(context, activityClassName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activityExtra?.let { intent.putExtra(EXTRA_KEY, it) }
        context.startActivity(intent)
    }

    companion object {
        /**
         * The key under which the opened activity finds the extra string.
         */
        const val EXTRA_KEY = "metrix_activity_extra"
    }
}
