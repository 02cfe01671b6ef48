/*
 * Handles notification action intents on CpuExecutor: onStartCommand passes the extras along, and
 * handle calls the notification injector on this service, decodes the message from the
 * "notification" extra, runs two NotificationActionTask steps, and on a click runs the chosen
 * action. Each start stops itself by its own startId.
 */
package ir.dorravo.notification.push

import action.ActionContextFactory
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.install.NotificationActionTask
import app.logging.Logger2
import app.notification.NotificationComponentInjector
import app.notification.NotificationInjector
import config.ComponentLocator
import config.MoshiHolder
import executor.CpuExecutor
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.NotificationMessageJsonAdapter
import notification2.NotificationInteractionStore

/**
 * Handles a tap on a notification or one of its buttons, or its removal, as the trampoline
 * activity hands it over: reports the event, updates the badge, closes the notification after a
 * button tap, then runs the tapped action.
 */
class NotificationActionService : Service() {
    /**
     * Read with !! in handle after the injector call, so one still null there throws, and that
     * failure is only logged.
     */
    @JvmField var a: MoshiHolder? = null
    @JvmField var b: Context? = null
    @JvmField var c: ActionContextFactory? = null
    @JvmField var d: NotificationInteractionStore? = null

    /** The application context, once the component filled it in. */
    val context: Context get() = b!!

    val notificationInteractionReporter: NotificationInteractionStore get() = d!!

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (extras == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        // Any Exception is logged, and finally stops this start either way, so a bad message does
        // not keep the service running; stopSelf(startId) stops the service only if no newer start
        // has arrived.
        CpuExecutor.execute {
            try {
                handle(extras)
            } catch (error: Exception) {
                Logger2.instance.error("Notification", "Notification Action", error)
            } finally {
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    private fun handle(extras: android.os.Bundle) {
        val injector = ComponentLocator.getComponent(NotificationInjector::class.java) as NotificationComponentInjector?
            ?: throw NotificationException("Component not found")
        injector.a(this)
        val json = extras.getString("notification") ?: throw NotificationException("Notification action without a message")
        val message = NotificationMessageJsonAdapter(a!!.moshi).fromJson(json)
            ?: throw NotificationException("Notification action without a message")
        // Both tasks run for every response, tap or removal alike, before the click check below.
        NotificationActionTask(extras, this, message, 0).call()
        NotificationActionTask(extras, this, message, 1).call()
        if (extras.getString("response_action") != "clicked") return
        val buttonId = extras.getString("button_id")
        val action = if (buttonId == null) {
            message.action
        } else {
            // A button without an id is matched by its position label, so an id-less button at
            // position 1 answers to "Button#1"; no match falls back to the message's own action.
            message.buttons.withIndex().firstOrNull { (index, button) -> (button.id ?: "Button#$index") == buttonId }
                ?.value?.action ?: message.action
        }
        action.createTask(c!!.create(message)).call()
    }
}
