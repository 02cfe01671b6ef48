// Stand-in: a font request callback as SwitchRunnable case 19 hands it the loaded typeface.
package app.font

import android.graphics.Typeface

fun interface FontCallback {
    fun onTypefaceLoaded(typeface: Typeface)
}
