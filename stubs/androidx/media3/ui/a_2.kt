/* Stand-in: media3-ui's DefaultTimeBar under the obfuscated name this app's copy uses; F is the
 * scrubber scale the scale animator sets, a the seek bounds it redraws (both private in the library). */
package androidx.media3.ui

import android.content.Context
import android.graphics.Rect
import android.view.View

open class a_2(context: Context) : View(context) {
    @JvmField var F: Float? = 1f
    @JvmField val a: Rect = Rect()
}
