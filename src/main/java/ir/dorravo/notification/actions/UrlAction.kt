package ir.dorravo.notification.actions

import android.content.Intent
import actioncontext.ActionContext as InstalledPackageInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.logging.Logger2

@JsonClass(generateAdapter = true)
class UrlAction(
    @Json(name = "url") val url: String?,
) : IntentAction() {
    override fun execute(pushTarget: InstalledPackageInfo) = Logger2.instance.debug(
        "Notification",
        "Notification Action",
        "Executing Url Action",
    ).also { launchIntent(pushTarget, data ?: url, action ?: Intent.ACTION_VIEW) }
}
