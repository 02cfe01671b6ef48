package app.display

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * The device's screen: its size in pixels, density, layout size class and rotation. (kind is the
 * factory kind the callers pass; every kind reads the same screen.)
 */
class DisplayProvider(val context: Context, val kind: Int) {

    private val metrics: DisplayMetrics get() = context.resources.displayMetrics

    /** Width and height in pixels. */
    fun getDisplayDimensions(): Point = Point(metrics.widthPixels, metrics.heightPixels)

    fun getDensityDpi(): Int = metrics.densityDpi

    /** The screen layout size class (Configuration.SCREENLAYOUT_SIZE_*). */
    fun getScreenLayoutSize(): Int =
        context.resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK

    /** Surface.ROTATION_* of the default display. */
    @Suppress("DEPRECATION")
    fun rotation(): Int =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
}
