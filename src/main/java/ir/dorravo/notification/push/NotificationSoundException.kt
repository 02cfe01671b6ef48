package ir.dorravo.notification.push

import ir.dorravo.notification.internal.NotificationException

/** The notification's sound could not be prepared or played. */
class NotificationSoundException(message: String?, cause: Throwable?) : NotificationException(message, cause)
