// Stand-in: material's MaterialShapeDrawable as its elevation overlay is updated (its drawable state's overlay and parent elevation), under the name the app's copy uses.
package app.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A shape background. Its state holds the elevation overlay (when the theme has one) and the summed
 * elevation of the view's ancestors, which the overlay's tint depends on.
 */
class ShapeBackgroundDrawable : Drawable() {
    @JvmField val drawableState = State()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    class State {
        @JvmField var elevationOverlay: ElevationOverlay? = null
        @JvmField var parentAbsoluteElevation: Float = 0f
    }

    class ElevationOverlay(@JvmField val enabled: Boolean)

    /** Redraws after the elevation the overlay depends on changed. */
    fun invalidateElevation() {
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
