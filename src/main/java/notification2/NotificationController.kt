package notification2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Data
import app.install.InteractionStats
import app.logging.Logger2
import app.metrix.task.WorkScheduler
import app.tasks.NotificationBuildWorker
import app.util3.SdkHelper
import app.utils.FileDownloader
import billboard.NotificationArgs
import config.PersistentStore
import helpers.ScreenWaker
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import reactive.SingleResult
import single.CallableSingle
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Shows the push notifications. A message with a time still to come is stored and handed to the
 * alarm; any other goes to the build task, which builds the notification step by step and posts
 * it. Scheduled messages stay stored until they are shown, so they can be scheduled again after a
 * reboot.
 */
class NotificationController(
    components: NotificationComponents,
    @JvmField val statusReporter: NotificationStatusReporter,
    @JvmField val interactionStore: NotificationInteractionStore,
    @JvmField val scheduler: WorkScheduler,
    @JvmField val badgeCounter: BadgeCounter,
    private val screenWaker: ScreenWaker,
) {
    @JvmField val context: Context = components.context
    @JvmField val config: NotificationConfig = components.config
    @JvmField val errorStats: NotificationErrorStats = components.repository
    @JvmField val fileDownloader: FileDownloader = components.tracker
    @JvmField val serializer = components.serializer

    private val messageAdapter = NotificationMessageJsonAdapter(serializer.moshi)

    /** The messages waiting for their time, by wrapper id, as JSON. */
    private val scheduled: PersistentStore<String> =
        components.storeFactory.create(SCHEDULED_STORE, String::class.java, null, null)

    /** Downloads a message's sound ahead of showing it. */
    @JvmField
    val soundDownloader = SoundDownloader()

    /** Forgets a scheduled message once it was shown, by its wrapper id. */
    @JvmField
    val tracker = ScheduleTracker()

    inner class SoundDownloader {
        fun download(url: String?) {
            if (url != null) fileDownloader.getSoundPath(url)
        }
    }

    inner class ScheduleTracker {
        fun track(wrapperId: String) {
            scheduled.remove(wrapperId)
        }
    }

    /** A message from the push service: scheduled for later, or built and shown now. */
    fun handleMessage(message: NotificationMessage) {
        val time = message.scheduledTime
        if (time != null && time.time > System.currentTimeMillis()) {
            scheduled.put(wrapperId(message.messageId), messageAdapter.toJson(message))
            ScheduleNotificationTask(message, this).call()
            return
        }
        val data = Data.Builder().putString(KEY_MESSAGE, messageAdapter.toJson(message)).build()
        scheduler.schedule(NotificationBuildWorker(message), data, null)
    }

    /** After a reboot: hands every stored scheduled message to the alarm again. */
    fun restoreScheduled() {
        for (json in scheduled.values()) {
            val message = messageAdapter.fromJson(json) ?: continue
            Logger2.instance.debug("Notification", "Restoring scheduled notification", "Message Id" to message.messageId)
            ScheduleNotificationTask(message, this).call()
        }
    }

    /**
     * Builds the notification through its steps and posts it. A step that fails throws
     * NotificationBuildException (the build is tried again later); steps whose attempts are used
     * up are skipped.
     */
    fun showNotification(message: NotificationMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!manager.areNotificationsEnabled()) {
            statusReporter.reportStatus(message, NotificationStatus.APP_DISABLED)
            return
        }
        val args = NotificationArgs(message, context, config, errorStats, messageAdapter, fileDownloader)
        val builder = args.runStep(
            NotificationElement.CREATE_BUILDER,
            CallableSingle(Callable { newBuilder() }, 5),
            null,
        )?.blockingGet() as Notification.Builder?
            ?: throw IllegalStateException("Cannot continue notification building due to failure in create builder step")
        (NotificationStepHandler(args, 3).apply(builder) as SingleResult<*>).blockingGet()
        val notification = (NotificationStepHandler(args, 4).apply(builder) as SingleResult<*>).blockingGet() as Notification
        val shown = (NotificationStepHandler(args, 5).apply(notification) as SingleResult<*>).blockingGet() as Notification
        NotificationStepHandler(args, 0).accept(shown)
        manager.notify(notificationId(message), shown)
        if (message.wakeScreen) screenWaker.wake()
        interactionStore.interactions.put(
            message.messageId,
            InteractionStats(message.messageId, publishTime = app.device.Duration(System.currentTimeMillis(), TimeUnit.MILLISECONDS)),
        )
        message.badgeState?.let { if (it > 0) badgeCounter.badgeCount = badgeCounter.badgeCount + it }
        statusReporter.reportStatus(message, NotificationStatus.PUBLISHED)
        Logger2.instance.info("Notification", "Notification shown", "Message Id" to message.messageId)
    }

    /** The scheduled message stored under the wrapper id, or null when none is (firebase.messaging.g_2 kind 7). */
    fun scheduledMessage(wrapperId: String): NotificationMessage? = scheduled[wrapperId]?.let { messageAdapter.fromJson(it) }

    /** Removes the notification that the message id (or tag) names. */
    fun cancel(id: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(id.hashCode())
        scheduled.remove(wrapperId(id))
    }

    private fun newBuilder(): Notification.Builder =
        if (Build.VERSION.SDK_INT >= 26) Notification.Builder(context, DEFAULT_CHANNEL) else @Suppress("DEPRECATION") Notification.Builder(context)

    companion object {
        const val KEY_MESSAGE = "message"
        const val DEFAULT_CHANNEL = "__metrix_notif_channel_id"
        private const val SCHEDULED_STORE = "scheduled_notifications"

        /** The notification id: the tag's hash when the message has a tag, else the message id's. */
        @JvmStatic
        fun notificationId(message: NotificationMessage): Int =
            if (message.tag.isNullOrBlank()) message.messageId.hashCode() else message.tag.hashCode()

        /** The key of a scheduled message: its wrapper id, as the alarm is set with it. */
        @JvmStatic
        fun wrapperId(messageId: String): String = SdkHelper.getWrapperId(messageId)
    }
}
