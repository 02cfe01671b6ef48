package billboard

import android.content.Context
import app.logging.AppLogger
import okhttp3.OkHttpClient

/**
 * Picks the image loader of the billboard's image elements: tryCreate builds one only when its
 * library is on the class path, so the first available of Coil, Glide and the basic loader wins.
 */
class ImageLoaderFactory(@JvmField val context: Context, @JvmField val client: OkHttpClient) {

    companion object {
        @JvmStatic
        fun tryCreate(name: String, creator: () -> Any?): ImageLoader? = try {
            (creator() as ImageLoader?)?.also { AppLogger.info("Utils", "Start using $name image loader") }
        } catch (e: LinkageError) {
            null
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}

/** The OkHttp loader under the name the image element falls back to. */
typealias BasicImageLoader = ImageLoader2
