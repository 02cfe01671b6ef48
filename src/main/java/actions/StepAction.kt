package actions

import android.app.Notification
import billboard.NotificationArgs
import notification2.NotificationStep

/**
 * The work of one notification build step, picked by kind: 10 runs a step's action, 8 downloads
 * the message's dialog icon ahead of time (so a dialog action shows it at once), and the
 * builder form sets whether a tap removes the notification (not for a permanent one).
 */
class StepAction private constructor(
    private val target: Any?,
    private val kind: Int,
    private val args: NotificationArgs?,
) : () -> Any? {
    constructor(target: Any?, kind: Int) : this(target, kind, null)

    constructor(builder: Notification.Builder, args: NotificationArgs) : this(builder, AUTO_CANCEL, args)

    override fun invoke(): Any? = when (kind) {
        10 -> (target as NotificationStep).action.invoke()
        8 -> (target as NotificationArgs).run {
            message.dialogIconUrl?.takeIf { it.isNotBlank() }?.let { fileDownloader.loadBitmap(it) }
            Unit
        }
        else -> {
            (target as Notification.Builder).setAutoCancel(!args!!.message.permanentPush)
            Unit
        }
    }

    companion object {
        private const val AUTO_CANCEL = -1
    }
}
