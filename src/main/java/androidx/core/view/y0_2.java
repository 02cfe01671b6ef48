package androidx.core.view;

import android.animation.ValueAnimator;

import billboard.FloatAnimator;
import billboard.ToggleAnimator;
import kotlin.jvm.functions.Function0;

/**
 * The update listener of the billboard's two animators: it stores the animated value as the
 * animator's current value (ToggleAnimator.progress, FloatAnimator.startValue, from which the next
 * animation starts) and then runs the owner's update callback, which redraws.
 */
public final class y0_2 implements ValueAnimator.AnimatorUpdateListener {
    private final Object animator;
    private final Function0 onUpdate;

    public y0_2(Object animator, Function0 onUpdate) {
        this.animator = animator;
        this.onUpdate = onUpdate;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        if (animator instanceof ToggleAnimator) {
            ((ToggleAnimator) animator).progress = value;
        } else if (animator instanceof FloatAnimator) {
            ((FloatAnimator) animator).startValue = value;
        }
        onUpdate.invoke();
    }
}
