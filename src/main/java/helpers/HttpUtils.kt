package helpers

import ir.dorravo.notification.utils.`HttpUtils$HttpError`
import java.net.HttpURLConnection
import java.net.URL

/** Plain HTTP downloads for the notification files (images and sounds). */
class HttpUtils {
    /** Opens a GET connection; an error status fails with HttpError. */
    fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection.responseCode >= 400) {
            connection.disconnect()
            throw `HttpUtils$HttpError`("Http Error: ${connection.responseCode} ${connection.responseMessage}")
        }
        return connection
    }
}
