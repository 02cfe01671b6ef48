/*
 * Caches files fetched over HTTP in the app cache directory, with one subdirectory per route and
 * each file named after the URL's hash code. download streams the response into a temp file with a
 * random suffix, then renames it to the final name. getCachedPath looks up that name, and
 * loadBitmap and getSoundPath download only when the lookup returns null, then look it up again.
 */
package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.logging.Logger2
import ir.dorravo.notification.utils.`FileDownloader$FileDownloaderException` as FileDownloaderException
import ir.dorravo.notification.utils.`HttpUtils$HttpError` as HttpError
import helpers.HttpUtils as Logger
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class FileDownloader(val context: Context, val logger: Logger) {

    fun download(url: String, route: String) {
        val u = URL(url)
        // Status codes below 400 read the response body; any other status closes the error stream,
        // disconnects and throws HttpError with the code and message.
        val conn = u.openConnection() as HttpURLConnection
        (if (conn.responseCode < 400) conn.inputStream
        else {
            conn.errorStream?.close()
            conn.disconnect()
            throw HttpError("Http Error: ${conn.responseCode} ${conn.responseMessage}")
        }).apply {
            val buffer = ByteArray(1024)
            var bytes = read(buffer)
            val dirFile = File(context.cacheDir, "/$route/")
            if (!dirFile.exists()) {
                dirFile.mkdir()
            }
            // saving file into cache folder
            val cachedFile = File(context.cacheDir, "/$route/file${url.hashCode()}")
            // If the final file already exists, the method returns after reading only the first
            // buffer, and the cached copy is left unchanged.
            if (cachedFile.exists()) {
                close()
                conn.disconnect()
                return
            }
            val random = Random()
            // The temp name adds five random characters from chars (for a URL hash of 42,
            // something like tmp42-a9kq2), so each call writes to its own file.
            val tempFile = File(context.cacheDir, "/$route/tmp${url.hashCode()}-${(1..5).map { chars[random.nextInt(chars.length)] }.joinToString("")}")
            val fos = FileOutputStream(tempFile)
            try {
                while (bytes != -1) {
                    fos.write(buffer, 0, bytes)
                    bytes = read(buffer)
                }
                fos.flush()
            } catch (e: Exception) {
                fos.close()
                close()
                tempFile.delete()
                throw e
            }
            fos.close()
            close()
            tempFile.renameTo(cachedFile)
            Logger2.log("Utils", "FileDownloader: File is cached", "Url" to url, "route" to route)
            try {
                tempFile.delete()
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    fun getCachedPath(url: String, route: String): String? =
        File(context.cacheDir, "/$route/file${url.hashCode()}").takeIf { it.exists() }?.absolutePath

    fun loadBitmap(url: String): Bitmap {
        if (getCachedPath(url, IMAGE_DIRECTORY) == null) {
            Logger2.log("Utils", "FileDownloader: Cache was null. Downloading to cache", "Url" to url)
            download(url = url, route = IMAGE_DIRECTORY)
        }
        // If the second lookup is null (for example, when the rename did not happen), this throws
        // FileDownloaderException, as does a file BitmapFactory cannot decode.
        val cachedPath = getCachedPath(url, IMAGE_DIRECTORY) ?: throw FileDownloaderException("Failed to retrieve saved image", null)
        return BitmapFactory.decodeFile(cachedPath) ?: throw FileDownloaderException("Failed to decode image into a bitmap", null)
    }

    /**
     * Unlike loadBitmap, this returns null instead of throwing when the file is still absent after
     * the download.
     */
    fun getSoundPath(url: String): String? {
        if (getCachedPath(url, SOUND_DIRECTORY) == null) {
            Logger2.log("Utils", "FileDownloader: Cache was null. Downloading to cache", "Url" to url)
            download(url = url, route = SOUND_DIRECTORY)
        }
        return getCachedPath(url, SOUND_DIRECTORY)
    }

    companion object {
        private const val IMAGE_DIRECTORY = "images"
        private const val SOUND_DIRECTORY = "sounds"
        private val chars = "abcdefghijklmnopqrstuvxyz0123456789"
    }
}
