package ir.dorravo.notification.messaging

import ir.dorravo.notification.internal.NotificationException

/** A downstream message could not be parsed or handled. */
class MessageHandlingException(message: String?, cause: Throwable?) : NotificationException(message, cause)
