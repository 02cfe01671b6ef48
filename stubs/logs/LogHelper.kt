/* Stand-in: the transport runtime's logging helper (tags prefixed "TRuntime."). */
package logs

import android.util.Log

object LogHelper {
    @JvmStatic
    fun warn(tag: String, message: String, arg: Any?) {
        Log.w("TRuntime.$tag", String.format(message.replace("%n", "%s"), arg))
    }
}
