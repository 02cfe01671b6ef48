package ir.dorravo.notification.actions

import app.device.Duration
import util.CommonUtils as BillboardUtils
import actioncontext.ActionContext as InstalledPackageInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import task.ActionTask as Task
import action.Action as Action2
import app.logging.Logger2
import ir.dorravo.notification.push.NotificationAppInstaller_Provider

@JsonClass(generateAdapter = true)
class DownloadAppAction(
    @Json(name = "dl_url") val downloadUrl: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "open_immediate") val openImmediate: Boolean = true,
    @Json(name = "notif_title") val fileTitle: String? = null,
    @Json(name = "time_to_install") val timeToInstall: Duration? = null,
) : Action2 {
    override fun createTask(pushTarget: InstalledPackageInfo): Task = BillboardUtils.buildTask(this, pushTarget)

    override fun execute(pushTarget: InstalledPackageInfo) = Logger2.instance.debug("Notification", "Notification Action", "Executing Download App Action").let {
        if (BillboardUtils.isValidUrl(downloadUrl)) {
            // Resolves the notification component before the installer is used
            pushTarget.notificationComponent.value
            NotificationAppInstaller_Provider.get()
                .enqueueDownload(pushTarget.messageId, packageName, downloadUrl, openImmediate, fileTitle, timeToInstall)
        }
    }
}
