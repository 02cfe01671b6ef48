// Stand-in: cardview's RoundRectDrawable (a rounded card background with its padding flags), under the name the app's copy uses.
package app.card

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A card's background: a rounded rectangle with cornerRadius, drawn inside its bounds. padding is
 * the card's elevation inset; compatPadding and preventOverlap are the card's flags it was last
 * laid out with.
 */
class CardDrawable(color: Int = Color.WHITE, @JvmField var cornerRadius: Float = 0f) : Drawable() {
    @JvmField var padding: Float = 0f
    @JvmField var compatPadding: Boolean = false
    @JvmField var preventOverlap: Boolean = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { this.color = color }
    private val rect = RectF()

    /** Recomputes the drawn rectangle from bounds, or from the current bounds when null. */
    fun updateBounds(bounds: Rect?) {
        rect.set(bounds ?: getBounds())
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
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
