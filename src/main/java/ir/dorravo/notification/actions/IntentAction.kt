package ir.dorravo.notification.actions

import action.Action
import actioncontext.ActionContext
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.logging.Logger2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import task.ActionTask
import util.CommonUtils

/**
 * Sends an intent: the given action (VIEW when absent) on the given uri, with its categories. The
 * intent goes to the market package or to the first installed of the resolver packages when those
 * are named; otherwise the system picks.
 */
@JsonClass(generateAdapter = true)
open class IntentAction(
    @Json(name = "uri") val data: String? = null,
    @Json(name = "action") val action: String? = null,
    @Json(name = "category") val categories: List<String>? = null,
    @Json(name = "market_package_name") val marketPackageName: String? = null,
    @Json(name = "resolvers") val resolvers: List<String>? = null,
) : Action {
    override fun createTask(actionContext: ActionContext): ActionTask = CommonUtils.createPushTask(this, actionContext)

    override fun execute(actionContext: ActionContext) {
        Logger2.instance.debug("Notification", "Notification Action", "Executing Intent Action")
        launchIntent(actionContext, data, action ?: Intent.ACTION_VIEW)
    }

    fun launchIntent(actionContext: ActionContext, uri: String?, intentAction: String) {
        val context = actionContext.context
        val intent = Intent(intentAction)
        if (uri != null) intent.data = Uri.parse(uri)
        categories?.forEach { intent.addCategory(it) }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val target = marketPackageName?.takeIf { isInstalled(actionContext, it) }
            ?: resolvers?.firstOrNull { isInstalled(actionContext, it) }
        if (target != null) intent.setPackage(target)
        context.startActivity(intent)
    }

    private fun isInstalled(actionContext: ActionContext, packageName: String): Boolean = try {
        actionContext.context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
