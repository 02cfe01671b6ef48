/*
 * Queues work on the main thread through one shared handler.
 */
package threads

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object UiThread {
    /**
     * Built on first post, on the main looper.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(work: () -> Any?) {
        // Whatever the work returns is dropped.
        handler.post { work() }
    }

    @JvmStatic
    fun post(work: Runnable) {
        handler.post(work)
    }
}
