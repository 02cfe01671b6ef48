package billboard

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import action.Action
import app.utils.FileDownloader
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import ir.dorravo.notification.push.NotificationBuildException
import ir.dorravo.notification.ui.TrampolineActivity
import notification2.NotificationConfig
import notification2.NotificationElement
import notification2.NotificationErrorStats
import reactive.SingleResult

/**
 * What one build of a notification works with: the message, the context and the notification
 * parts (config, error counts, JSON adapter, file downloader), plus the steps skipped in this build
 * and the marker that the build steps return on success ([error]).
 */
class NotificationArgs(
    @JvmField val message: NotificationMessage,
    @JvmField val context: Context,
    @JvmField val config: NotificationConfig,
    @JvmField val errorStats: NotificationErrorStats,
    @JvmField val jsonAdapter: NotificationMessageJsonAdapter,
    @JvmField val fileDownloader: FileDownloader,
) {
    /** The steps skipped because their attempts are used up. */
    @JvmField
    val steps: MutableList<NotificationElement> = ArrayList()

    /** The value a step stands for when it succeeded; any other value is the step's failure. */
    @JvmField
    val error: Exception = NotificationBuildException("Notification build stopped")

    /** The local path of the message's sound, once downloaded. */
    @JvmField
    var soundPath: String? = null

    /**
     * The step's work to run in this build. A step whose attempts are used up is skipped: its
     * fallback is run instead when it has one; otherwise null is returned. A failure of the work is
     * counted against the step and reported as a NotificationBuildException.
     */
    fun runStep(element: NotificationElement, callable: SingleResult<*>, fallback: SingleResult<*>?): SingleResult<Any?>? {
        if (errorStats.hasExhaustedAttempts(message.messageId, element)) {
            steps.add(element)
            @Suppress("UNCHECKED_CAST")
            return fallback as SingleResult<Any?>?
        }
        return object : SingleResult<Any?>() {
            override fun subscribe(onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) {
                callable.subscribe({ onSuccess(it) }, { failure ->
                    errorStats.countStepFailure(message, element)
                    onError(NotificationBuildException("Notification build step '${element.name.lowercase()}' failed", failure))
                })
            }
        }
    }

    /**
     * The intent that a tap on the notification ([buttonKey] null) or on one of its buttons opens:
     * the trampoline activity, carrying the message and what was tapped.
     */
    fun createActionIntent(message: NotificationMessage, action: Action, buttonKey: String?): Intent =
        Intent(context, TrampolineActivity::class.java).apply {
            putExtra("notification", jsonAdapter.toJson(message))
            putExtra("response_action", "clicked")
            if (buttonKey != null) putExtra("button_id", buttonKey)
        }

    /** Creates the notification channel once; a sound channel is silent so the SDK plays the sound. */
    fun createChannel(id: String, name: String, silent: Boolean, ledColor: Int?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(id) != null) return
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
        if (silent) channel.setSound(null, null)
        if (ledColor != null && ledColor != 0) {
            channel.enableLights(true)
            channel.lightColor = ledColor
        }
        manager.createNotificationChannel(channel)
    }
}
