package ir.dorravo.notification.push

import ir.dorravo.notification.internal.NotificationException

/** A notification build step failed; the build may be tried again. */
class NotificationBuildException(message: String?, cause: Throwable? = null) : NotificationException(message, cause)
