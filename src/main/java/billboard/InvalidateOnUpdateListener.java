/*
 * Redraws the owning LoadingBarDrawable on every animator frame by calling invalidateSelf;
 * animatorIndex marks which animator it serves, but both cases act the same.
 */
package billboard;

import android.animation.ValueAnimator;

public final class InvalidateOnUpdateListener
		implements ValueAnimator.AnimatorUpdateListener {
	public final int animatorIndex;
	public final LoadingBarDrawable owner;

	public InvalidateOnUpdateListener(LoadingBarDrawable owner, int animatorIndex) {
		this.animatorIndex = animatorIndex;
		this.owner = owner;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		switch (animatorIndex) {
			case 0:
				// Throws NullPointerException if the animator passed in is null.
				valueAnimator.getClass();
				owner.invalidateSelf();
				return;
			default:
				valueAnimator.getClass();
				owner.invalidateSelf();
				return;
		}
	}
}
