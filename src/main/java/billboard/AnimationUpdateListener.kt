/*
 * Forwards each ValueAnimator frame to one of three kinds of target, chosen by the mode fixed at
 * construction. The target is stored untyped and cast on every frame, so a caller that pairs a
 * mode with the wrong target type gets a ClassCastException.
 */
package billboard

import android.animation.ValueAnimator
import android.view.View
import androidx.media3.ui.a_2

class AnimationUpdateListener(target: Any?, mode: Int) :
    ValueAnimator.AnimatorUpdateListener {

    private var target: Any? = null
    private val mode: Int
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 needs a Float animated value, mode 1 an Int color, and any other mode a nullable
        // Float for an a_2 target.
        when (mode) {
            0 -> {
                val target = this.target as SpinnerDrawable
                target.progress = animation.animatedValue as Float
                target.invalidateSelf()
            }
            1 -> {
                val target = this.target as View
                target.setBackgroundColor(animation.animatedValue as Int)
            }
            else -> {
                val target: a_2 = this.target as a_2
                target.F = animation.animatedValue as Float?
                target.invalidate(target.a)
            }
        }
    }

    init {
        this.target = target
        this.mode = mode
    }
}
