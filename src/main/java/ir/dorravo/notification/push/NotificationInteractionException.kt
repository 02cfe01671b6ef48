package ir.dorravo.notification.push

import ir.dorravo.notification.internal.NotificationException

/** A stored notification interaction was missing or unreadable. */
class NotificationInteractionException(message: String?, cause: Throwable?) : NotificationException(message, cause)
