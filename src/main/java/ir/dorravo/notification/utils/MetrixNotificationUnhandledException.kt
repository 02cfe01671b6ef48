/*
 * Exception that wraps a required cause, with an optional nullable message.
 */
package ir.dorravo.notification.utils

class MetrixNotificationUnhandledException(message: String?, cause: Throwable) :
    Exception(message, cause)
