/*
 * Exception type holding only a message, with no cause attached.
 */
package ir.dorravo.notification.utils

class `HttpUtils$HttpError`(message: String) : Exception(message)
