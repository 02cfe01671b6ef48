/*
 * Animates a float toward a target over 800 ms with the given interpolator, reporting each frame
 * through a listener that also receives onUpdate.
 */
package billboard;

import android.animation.ValueAnimator;
import android.view.animation.BaseInterpolator;

import kotlin.jvm.functions.Function0;

public final class FloatAnimator {
    public final ValueAnimator animator;
    public float startValue;
    public float value;

    public FloatAnimator(BaseInterpolator interpolator, Function0 onUpdate) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{1.0f});
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new androidx.core.view.y0_2(this, onUpdate));
        this.animator = valueAnimator;
    }

    public final void animateTo(float newValue) {
        // value holds the last target, not the current frame, so repeating a target does nothing;
        // it starts at 0, so animateTo(0f) on a fresh instance also does nothing.
        if (newValue != this.value) {
            this.value = newValue;
            ValueAnimator valueAnimator = this.animator;
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            valueAnimator.setFloatValues(this.startValue, newValue);
            valueAnimator.start();
        }
    }
}
