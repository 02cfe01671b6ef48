package ir.dorravo.notification.push

import ir.dorravo.notification.internal.NotificationException

/** Downloading or installing an app named in a push failed. */
class AppInstallException(message: String?, cause: Throwable?) : NotificationException(message, cause)
