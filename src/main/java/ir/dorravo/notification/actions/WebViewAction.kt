/*
 * Describes a notification action that opens a URL in WebViewActivity. The url key is read from
 * JSON, and execute launches the activity only when the URL passes the validity check.
 */
package ir.dorravo.notification.actions

import action.Action
import actioncontext.ActionContext as InstalledPackageInfo
import task.ActionTask as ActionResult
import android.content.Context
import android.content.Intent
import util.CommonUtils as BillboardUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.dorravo.notification.ui.WebViewActivity
import app.metrix.logging.AnalyticsLogger

@JsonClass(generateAdapter = true)
class WebViewAction(
    @Json(name = "url") val webUrl: String? = null
) : Action {

    override fun createTask(info: InstalledPackageInfo): ActionResult {
        // Task creation is passed to the shared helper, which receives this action and the context
        // info.
        return BillboardUtils.createPushTask(this, info)
    }

    override fun execute(info: InstalledPackageInfo) {
        val context: Context = info.context
        AnalyticsLogger.logEvent("Notification", "Notification Action", "Executing WebView Action")
        // When the check fails, nothing is started, and only the log event above takes effect.
        if (BillboardUtils.isValidUrl(webUrl)) {
            val launchIntent = Intent(context, WebViewActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // Start a separate task
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY) // Keep it out of the history stack
            // The URL and the message id go to the activity as extras under these keys.
            launchIntent.putExtra("webview_url", webUrl)
            launchIntent.putExtra("original_msg_id", info.messageId)
            launchIntent.action = "ir.dorravo.SHOW_WEBVIEW"
            context.startActivity(launchIntent)
        }
    }
}
