/*
 * Animates a progress value between 0 and 1 over 400 ms with a linear curve, in the direction
 * chosen by animateTo. It starts fully forward at 1, and the drawables in this package read its
 * progress field when they draw. Each animation frame reaches the onUpdate callback through the
 * animator's update listener.
 */
package billboard;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class ToggleAnimator {
    public final ValueAnimator animator;
    public boolean forward;
    public float progress;

    public ToggleAnimator(Function0 onUpdate) {
        super();
        this.forward = true;
        this.progress = 1.0f;
        // Holding only the end value 1.0 means no change is visible until animateTo supplies a
        // range.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f});
        animator.setDuration(400L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new androidx.core.view.y0_2(this, onUpdate));
        this.animator = animator;
    }

    public final void animateTo(boolean forward) {
        // Asking again for the current direction does nothing, so repeated calls never restart a
        // running animation.
        if(this.forward == forward) {
            return;
        }

        this.forward = forward;
        float[] floatValues = forward ? new float[]{0.0f, 1.0f} : new float[]{1.0f, 0.0f};
        ValueAnimator animator = this.animator;
        animator.setFloatValues(Arrays.copyOf(floatValues, floatValues.length));
        animator.start();
    }
}
