/*
 * Draws an indeterminate loading bar: a rounded bar whose centre sweeps across the bounds while
 * its length grows and shrinks. The constructor starts two infinite animators, and each one
 * redraws the drawable on every update. draw reads both animated values and scales the bar
 * vertically by the ToggleAnimator's progress about the centre. Alpha and colour filter calls are
 * ignored, so only color changes the paint.
 */
package billboard;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import app.webad.LazyInvoker;

public final class LoadingBarDrawable extends Drawable {
	public final ToggleAnimator strokeScaler = new ToggleAnimator(new LazyInvoker(this, 16));
	public final Paint paint;
	public final ValueAnimator primaryAnimator;
	public final ValueAnimator secondaryAnimator;
	/**
	 * Opaque black as a packed ARGB int.
	 */
	public int color = -16777216;
	public boolean visible = true;

	public LoadingBarDrawable() {
		Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		this.paint = fillPaint;

		// The centre runs from -0.1 to 1.1 of the width and then restarts, so the bar starts and
		// ends partly past each edge.
		ValueAnimator primary = ValueAnimator.ofFloat(-0.1f, 1.1f);
		primary.setRepeatCount(ValueAnimator.INFINITE);
		primary.setRepeatMode(ValueAnimator.RESTART);
		primary.setDuration(800L);
		primary.setInterpolator(new LinearInterpolator());
		primary.addUpdateListener(new InvalidateOnUpdateListener(this, 0));
		primary.start();
		primaryAnimator = primary;

		// The length runs from 0.1 to 0.7 of the width and reverses, taking 1000 ms each way.
		ValueAnimator secondary = ValueAnimator.ofFloat(0.1f, 0.7f);
		secondary.setRepeatCount(ValueAnimator.INFINITE);
		secondary.setRepeatMode(ValueAnimator.REVERSE);
		secondary.setDuration(1000L);
		secondary.setInterpolator(new LinearInterpolator());
		secondary.addUpdateListener(new InvalidateOnUpdateListener(this, 1));
		secondary.start();
		secondaryAnimator = secondary;
	}

	@Override
	public final void setAlpha(int i2) {
	}

	@Override
	public final void setColorFilter(ColorFilter filter) {
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final void draw(Canvas canvas) {
		Paint paint = this.paint;
		canvas.getClass();
		float animatedPrimary = 0f;
		Object primaryValue = primaryAnimator.getAnimatedValue();
		// A non-Float animated value falls back to 0, which gives a centre at x 0 or a zero
		// length.
		Float primaryFloat = primaryValue instanceof Float ? (Float) primaryValue : null;
		float primaryFactor = primaryFloat != null ? primaryFloat.floatValue() : 0.0f;

		Object secondaryValue = secondaryAnimator.getAnimatedValue();
		Float secondaryFloat = secondaryValue instanceof Float ? (Float) secondaryValue : null;
		float secondaryFactor = secondaryFloat != null ? secondaryFloat.floatValue() : animatedPrimary;

		// Example: width 200, centre factor 0.5 and length factor 0.3 give centre 100 and length
		// 60, so the bar spans x 70 to 130.
		float animatedPrimary2 = primaryFactor * getBounds().width();
		float animatedSecondary = secondaryFactor * getBounds().width();
		float animatedStroke = strokeScaler.progress;

		float centerX = getBounds().exactCenterX();
		float centerY = getBounds().exactCenterY();

		int save = canvas.save();
		// Progress 0 flattens the bar to nothing and 1 draws it at full height; the save and
		// restore keep the scale out of later drawing.
		canvas.scale(1f, animatedStroke, centerX, centerY);
		try {
			paint.setColor(color);
			// A corner radius of half the height makes both ends round.
			canvas.drawRoundRect(
					(animatedPrimary2 - animatedSecondary / 2),
					getBounds().top,
					(animatedPrimary2 + animatedSecondary / 2),
					getBounds().bottom,
					getBounds().height() / 2.0f,
					getBounds().height() / 2.0f,
					paint);
		} finally {
			canvas.restoreToCount(save);
		}
	}
}
