/*
 * Frame layout that adjusts its measured size to match a target width-to-height ratio according to
 * the resize mode. After normal measurement it compares the measured ratio with aspectRatio.
 * Unless they differ by at most 1%, it measures again with exact dimensions. Changing resizeMode
 * or aspectRatio requests a new layout, and the flagged runnable is posted only while its flag is
 * unset.
 */
package ir.tapsell.mediation.billboard.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout.AspectRatioListener
import billboard.ResizeMode
import billboard.SwitchRunnable
import kotlin.math.abs

internal class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    internal var resizeMode = ResizeMode.FIT
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    var aspectRatio = 0f
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    private val layoutRunnable = SwitchRunnable(this, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val aspectRatio = aspectRatio
        // A ratio of zero or below means no target is set, so the normal measurement stands.
        if (aspectRatio <= 0) return

        var width = measuredWidth
        var height = measuredHeight
        val viewAspectRatio = width.toFloat() / height.toFloat()
        // Positive when the target is wider than the measured box. For example, a target of 2.0 in
        // a 300x300 box gives 2.0 / 1.0 - 1 = 1.0.
        val aspectDeformation = aspectRatio / viewAspectRatio - 1

        if (abs(aspectDeformation) <= 0.01f) {
            if (!layoutRunnable.flag) {
                layoutRunnable.flag = true
                (layoutRunnable.target as AspectRatioFrameLayout).post(layoutRunnable)
            }
            return
        }

        when (resizeMode) {
            ResizeMode.FIXED_WIDTH -> height = (width.toFloat() / aspectRatio).toInt()
            ResizeMode.FIXED_HEIGHT -> width = (height * aspectRatio).toInt()
            // ZOOM grows the short side to fill the box. With a target of 2.0 in 300x300, the
            // width becomes 600.
            ResizeMode.ZOOM -> if (aspectDeformation > 0) width = (height * aspectRatio).toInt() else height =
                (width.toFloat() / aspectRatio).toInt()
            // FIT shrinks one side to fit inside the box. With a target of 2.0 in 300x300, the
            // height becomes 150.
            ResizeMode.FIT -> if (aspectDeformation > 0) height = (width.toFloat() / aspectRatio).toInt() else width =
                (height * aspectRatio).toInt()
            else -> {
                // Do nothing
            }
        }

        if (!layoutRunnable.flag) {
            layoutRunnable.flag = true
            (layoutRunnable.target as AspectRatioFrameLayout).post(layoutRunnable)
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setAspectRatioListener(aspectRatioListener: AspectRatioListener?) {
    }

}
