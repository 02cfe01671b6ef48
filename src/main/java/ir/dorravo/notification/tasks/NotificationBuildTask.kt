package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.billboard.MessagingTask
import app.notification.NotificationComponentInjector
import app.notification.NotificationInjector
import config.ComponentLocator
import config.MoshiHolder
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.NotificationMessage
import notification2.NotificationController
import notification2.NotificationErrorStats
import notification2.NotificationStatusReporter
import worker.AdManagerHolder

/**
 * Builds and posts one notification in the background (its message is in the input data). A
 * failed build step makes the task try again later; any other failure ends it and reports the
 * message as failed.
 */
class NotificationBuildTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("NotificationBuild", context, workerParameters) {

    @JvmField var f_2: NotificationController? = null
    @JvmField var g: NotificationErrorStats? = null
    @JvmField var h: NotificationStatusReporter? = null
    @JvmField var i: MoshiHolder? = null

    override fun doWork(pReturner: AdManagerHolder) {
        val injector = ComponentLocator.getComponent(NotificationInjector::class.java) as NotificationComponentInjector?
            ?: throw NotificationException("Component not found")
        injector.b(this)
        val json = inputData.getString(NotificationController.KEY_MESSAGE)
            ?: throw NotificationException("Notification build without a message")
        val messageRef = kotlin.jvm.internal.Ref.ObjectRef<NotificationMessage>()
        messageRef.element = i!!.moshi.adapter(NotificationMessage::class.java).fromJson(json)
            ?: throw NotificationException("Notification build without a message")
        try {
            f_2!!.showNotification(messageRef.element)
            pReturner.complete()
        } catch (error: Exception) {
            MessagingTask(ordinal(runAttemptCount + 1), 3, messageRef, pReturner).apply(error)
        }
    }

    private fun ordinal(attempt: Int): String = when (attempt) {
        1 -> "1st"
        2 -> "2nd"
        3 -> "3rd"
        else -> "${attempt}th"
    }

    /** A build failure that trying again will not fix. */
    class NotificationTaskException(message: String, cause: Throwable?) : NotificationException(message, cause)
}
