package ir.dorravo.notification.actions

import ir.dorravo.notification.internal.NotificationException

/** A notification action could not be prepared or run. */
class ActionException(message: String?, cause: Throwable?) : NotificationException(message, cause)
