package ir.dorravo.notification.internal

import ir.dorravo.internal.MetrixException

/** The notification component, or a part it needs, is missing or failed. */
open class NotificationException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : MetrixException(message, cause)
