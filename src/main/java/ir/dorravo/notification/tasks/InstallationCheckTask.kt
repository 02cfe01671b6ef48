/*
 * Worker task that checks whether the app behind one finished download was installed or updated,
 * then reports the result. It finds the PendingInstall keyed by the download_id input and compares
 * the package's current lastUpdateTime with the time recorded in that PendingInstall. It then
 * inserts either an AppInstall or an AppNotInstall TrackNotification carrying the message's
 * interaction timestamps. After that it removes the interaction and the pending entry, so a second
 * run for the same id throws AppInstallException, and finally calls pReturner.complete.
 */
package ir.dorravo.notification.tasks

import android.content.Context
import androidx.work.WorkerParameters
import app.time.DurationFormatter as TimeUtils
import config.ComponentLocator
import inapp.adapter.DeliveryPolicy
import app.notification.NotificationInjector
import app.install.PendingInstall
import ir.dorravo.internal.task.MetrixTask
import ir.dorravo.notification.internal.NotificationException
import ir.dorravo.notification.messaging.TrackNotification
import ir.dorravo.notification.push.AppInstallException
import ir.dorravo.notification.push.NotificationAppInstaller_Provider
import app.logging.Logger2
import worker.AdManagerHolder

class InstallationCheckTask(context: Context, workerParameters: WorkerParameters) :
    MetrixTask("InstallationCheck", context, workerParameters) {

    override fun doWork(pReturner: AdManagerHolder) {
        ComponentLocator.getComponent(NotificationInjector::class.java) ?: throw NotificationException("Component not found")
        val appInstaller = NotificationAppInstaller_Provider.get()
        // The value counts only if it is stored as a Long; a missing value or one of another type
        // becomes 0. The lookup key is its decimal string, so 42 becomes "42".
        val downloadId = inputData.keyValueMap["download_id"] as? Long ?: 0L

        appInstaller.apply {
            val pendingInstall: PendingInstall = pendingDownloads[downloadId.toString()]
                ?: throw AppInstallException("Attempting to get pending install which does not exist", null)
            val previousVersion = pendingInstall.existingVersion
            val messageId = pendingInstall.messageId
            val lastUpdateTime = pendingInstall.lastUpdateTime
            val info = packageInfo.getInstalledPackage(pendingInstall.packageName)

            // The install counts as successful when the package is found and either no earlier
            // update time was recorded or the current one is later. With 1000 recorded and 1500
            // now, AppInstall is sent; with 1000 now, or with the package missing, AppNotInstall
            // is sent.
            if (info?.lastUpdateTime != null &&
                (lastUpdateTime == null || info.lastUpdateTime > lastUpdateTime)
            ) {
                Logger2.instance.info("Notification", "Notification Action", "Sending notification apk install success event to server", "Message Id" to messageId)
                // The interaction may be null; in that case the event simply carries no
                // publishedAt, clickedAt or downloadedAt entries.
                val interaction = store.getInteraction(messageId)

                store.tracker.source.insert(
                    TrackNotification(
                        "AppInstall",
                        messageId,
                        mutableMapOf<String, String>().apply {
                            // Only the success event carries appInfo, which is the toString of the
                            // installed package's info.
                            this["appInfo"] = info.toString()
                            this["installCheckedAt"] = TimeUtils.currentTime().toMillis().toString()
                            // previousVersion is added only when the PendingInstall recorded an
                            // existing version.
                            previousVersion?.let { currentVersion -> put("previousVersion", currentVersion) }
                            interaction?.publishTime?.let { put("publishedAt", it.toMillis().toString()) }
                            interaction?.clickTime?.let { put("clickedAt", it.toMillis().toString()) }
                            interaction?.apkDownloadTime?.let { put("downloadedAt", it.toMillis().toString()) }
                        }
                    ), DeliveryPolicy.WHENEVER, false
                )
                // The interaction is dropped only after the event is queued, so its timestamps are
                // reported once.
                store.interactions.remove(messageId)
            } else {
                Logger2.instance.info("Notification", "Notification Action", "Sending notification apk not installed event to server", "Message Id" to messageId)
                val interaction = store.getInteraction(messageId)

                store.tracker.source.insert(
                    TrackNotification(
                        "AppNotInstall",
                        messageId,
                        mutableMapOf<String, String>().apply {
                            this["installCheckedAt"] = TimeUtils.currentTime().toMillis().toString()
                            previousVersion?.let { currentVersion -> put("previousVersion", currentVersion) }
                            interaction?.publishTime?.let { put("publishedAt", it.toMillis().toString()) }
                            interaction?.clickTime?.let { put("clickedAt", it.toMillis().toString()) }
                            interaction?.apkDownloadTime?.let { put("downloadedAt", it.toMillis().toString()) }
                        }
                    ), DeliveryPolicy.WHENEVER, false
                )
                store.interactions.remove(messageId)
            }

            // The pending entry is removed in both branches. An exception thrown before this line
            // leaves the entry in place, so a later run can check it again.
            pendingDownloads.remove(downloadId.toString())
        }
        // Completion is signalled only after the event is queued and the entry is removed; the
        // failure paths throw instead of completing.
        pReturner.complete()

    }
}
