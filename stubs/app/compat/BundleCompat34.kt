// Stand-in: androidx.core's BundleCompat for API 34 (getParcelableArray with a class), handed on to the platform.
package app.compat

import android.os.Bundle
import android.os.Parcelable

/** Bundle reads that need API 34. */
object BundleCompat34 {
    @JvmStatic
    fun <T : Parcelable> getParcelableArray(bundle: Bundle, key: String, type: Class<T>): Array<T>? =
        bundle.getParcelableArray(key, type)
}
