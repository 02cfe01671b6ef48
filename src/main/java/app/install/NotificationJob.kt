/*
 * Three jobs, each built from an Intent and run by calling it as a function. NotificationJob looks
 * up a pending install by download id and starts it; any failure is logged with notification tags
 * and not rethrown. ScheduledNotificationJob parses the intent's message JSON, shows it, then
 * tracks it; its exceptions reach the caller. RegisterBazaarImpressionJob passes a referrer
 * response bundle to every registered client.
 */
package app.install

import android.content.Intent
import android.os.Bundle
import collections.CollectionUtils4
import app.logging.Logger2
import app.notification.NotificationInjector
import app.util3.SdkHelper
import config.ComponentLocator
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messages.downstream.NotificationMessage
import ir.dorravo.notification.push.AppInstallException
import ir.dorravo.notification.push.NotificationAppInstaller_Provider
import ir.dorravo.notification.push.NotificationController_Provider
import ir.dorravo.notification.di.MetrixMoshi_Provider
import ir.dorravo.referrer.cafebazaar.communicators.broadcast.ClientReceiver

internal class NotificationJob(private val intent: Intent) :
    () -> Unit {
    override fun invoke() {
        try {
            // The component check comes first, so a missing component fails before any provider is
            // asked for an object.
            if (ComponentLocator.getComponent(NotificationInjector::class.java) == null) {
                throw AppInstallException("Failed to obtain notification component", null)
            }
            val appInstaller = NotificationAppInstaller_Provider.get()
            // A missing extra gives 0, which is looked up as the key "0".
            val downloadId = intent.getLongExtra("download_id", 0)
            val fileLocalUri = intent.getStringExtra("file_local_uri").orEmpty()
            // A download with no pending entry throws here, and the catch below turns that into a
            // log entry.
            val pendingInstall = appInstaller.pendingDownloads[downloadId.toString()]
                ?: throw AppInstallException("Attempting to get pending install which does not exist", null)

            appInstaller.startInstall(downloadId, fileLocalUri, pendingInstall)
        } catch (ex: Exception) {
            val tags = arrayOf("Notification", "Notification Action")
            val entry = Logger2.instance.errorItem()
            entry.throwable = ex
            // The tags are copied into the entry's tag collection.
            CollectionUtils4.addAll(entry.tags, tags.copyOf())
            entry.log()
        }
    }
}

internal class ScheduledNotificationJob(private val intent: Intent) :
    () -> Unit {
    override fun invoke() {
        Logger2.instance.debug(
            "Notification",
            "Scheduled notification has been triggered, attempting to show notification"
        )
        // Unlike NotificationJob, this check throws to the caller.
        if (ComponentLocator.getComponent(NotificationInjector::class.java) == null) {
            throw NotificationException("Component not found")
        }
        val moshiHolder = MetrixMoshi_Provider.get()
        val notificationController = NotificationController_Provider.get()
        val message = moshiHolder.moshi.adapter(NotificationMessage::class.java)
            .fromJson(intent.getStringExtra("message")!!)
        // JSON that parses to null shows nothing and tracks nothing.
        if (message != null) {
            notificationController.showNotification(message)
            // Tracking runs only after showNotification has returned.
            notificationController.tracker.track(SdkHelper.getWrapperId(message.messageId))
        }
    }
}

internal class RegisterBazaarImpressionJob(private val intent: Intent) :
    () -> Unit {
    override fun invoke() {
        for (client in ClientReceiver.clients) {
            // The action is checked for each client, so an intent with any other action leaves
            // every client untouched.
            if (intent.action == "com.farsitel.bazaar.referrer.get") {
                // A missing response becomes an empty Bundle, so listeners always receive a
                // non-null bundle.
                val bundle = intent.getBundleExtra("response") ?: Bundle()
                client.bundle = bundle
                client.listener.invoke()
            }
        }
    }
}
