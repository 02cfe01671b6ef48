/*
 * Exception type holding a message and a nullable underlying cause.
 */
package ir.dorravo.notification.utils

class `FileDownloader$FileDownloaderException`(message: String, cause: Throwable?) : Exception(message, cause)
