package ir.dorravo.notification.actions

import actioncontext.ActionContext as InstalledPackageInfo
import com.squareup.moshi.JsonClass
import task.ActionTask as Task
import action.Action as Action2
import util.CommonUtils as BillboardUtils
import app.logging.Logger2

@JsonClass(generateAdapter = true)
class FallbackAction : Action2 {
    override fun createTask(pushTarget: InstalledPackageInfo): Task = BillboardUtils.buildTask(this, pushTarget)

    override fun execute(pushTarget: InstalledPackageInfo) {
        Logger2.instance.debug("Notification", "Notification Action", "Executing Fallback Action")
    }
}
