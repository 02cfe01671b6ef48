/*
 * Animator update listener that copies the current animated float into one angle of a
 * SpinnerDrawable2 and asks the drawable to redraw; kind 0 drives startAngle and any other kind
 * drives sweepAngle.
 */
package billboard;

import android.animation.ValueAnimator;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerDrawable2 drawable;
    public final int kind;

    public AnimatedValueListener(SpinnerDrawable2 p, int kind) {
        this.kind = kind;
        this.drawable = p;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (this.kind) {
            case 0:
                Object animatedValue = it.getAnimatedValue();
                // The cast needs a float-valued animator, such as one built with
                // ValueAnimator.ofFloat.
                this.drawable.startAngle = (Float) animatedValue;
                this.drawable.invalidateSelf();
                return;
            default:
                Object animatedValue2 = it.getAnimatedValue();
                this.drawable.sweepAngle = (Float) animatedValue2;
                this.drawable.invalidateSelf();
                return;
        }
    }
}
