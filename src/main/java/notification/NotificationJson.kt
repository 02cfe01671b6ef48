package notification

import app.utils.FileDownloader
import ir.dorravo.notification.messages.downstream.NotificationMessage

/** A notification message with the downloader that fetches its dialog icons (TaskRunner id 8). */
class NotificationJson(
    @JvmField val notification: NotificationMessage,
    @JvmField val imageDownloader: FileDownloader,
)
