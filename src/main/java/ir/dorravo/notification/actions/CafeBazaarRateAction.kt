/*
 * Builds an edit intent on a store details link made from the app's own package name. It limits
 * the intent to the store's package and starts it from the action's context.
 */
package ir.dorravo.notification.actions

import action.Action
import actioncontext.ActionContext
import android.content.Intent
import android.net.Uri
import app.logging.Logger2
import com.squareup.moshi.JsonClass
import task.ActionTask
import util.CommonUtils

/** Opens the app's rating page in the Cafe Bazaar store app. */
@JsonClass(generateAdapter = true)
class CafeBazaarRateAction : Action {
    override fun createTask(actionContext: ActionContext): ActionTask = CommonUtils.createPushTask(this, actionContext)

    override fun execute(actionContext: ActionContext) {
        Logger2.instance.debug("Notification", "Notification Action", "Executing Cafe Bazaar Rate Action")
        val context = actionContext.context
        val intent = Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=" + context.packageName))
        // With the package set, startActivity throws ActivityNotFoundException when that store app
        // is not installed.
        intent.setPackage("com.farsitel.bazaar")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
