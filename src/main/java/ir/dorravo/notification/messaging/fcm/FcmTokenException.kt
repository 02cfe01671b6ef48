package ir.dorravo.notification.messaging.fcm

import ir.dorravo.notification.internal.NotificationException

/** The push token could not be obtained. */
class FcmTokenException(message: String?, cause: Throwable?) : NotificationException(message, cause)
