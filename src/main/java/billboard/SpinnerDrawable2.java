/*
 * Draws a spinning arc as an indeterminate progress indicator. The constructor sets a 36 dp square
 * size and a round-capped stroke paint, then starts two infinite animators whose updates go to
 * AnimatedValueListener. draw uses startAngle and sweepAngle, and scales the stroke width by the
 * ToggleAnimator's progress. Alpha and colour filter calls are ignored. A non-zero backgroundColor
 * fills the canvas first.
 */
package billboard;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import app.webad.LazyInvoker;

public final class SpinnerDrawable2 extends Drawable {
    public final ToggleAnimator strokeScaler = new ToggleAnimator(new LazyInvoker(this, 15));
    public float startAngle;
    public float sweepAngle;
    public int color = -16777216;
    public int backgroundColor;
    public boolean running = true;
    /**
     * Packed size with the width in the upper 32 bits and the height in the lower; currentSize
     * starts equal to it.
     */
    public final long initialSize;
    public long currentSize;
    public final Paint paint;
    public final float strokeWidth;

    public SpinnerDrawable2() {
        int width = DimensionUtils.dpToPx(36);
        int height = DimensionUtils.dpToPx(36);
        int defaultSize = SizeBits.DEFAULT;
        // Width in the high 32 bits, height in the low 32 bits.
        initialSize = (long) width << 32 | height & 0xFFFFFFFFL;
        currentSize = initialSize;
        // 4 dp in pixels by the system display density; strokeScaler progress scales this full
        // width in draw.
        strokeWidth = 4f * Resources.getSystem().getDisplayMetrics().density;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // A full 0 to 360 range each second, restarting, reported to listener index 0.
        ValueAnimator startAnimator = ValueAnimator.ofFloat(0f, 360f);
        startAnimator.setRepeatCount(ValueAnimator.INFINITE);
        startAnimator.setRepeatMode(ValueAnimator.RESTART);
        startAnimator.setDuration(1000L);
        startAnimator.setInterpolator(new LinearInterpolator());
        startAnimator.addUpdateListener(
                new AnimatedValueListener(
                        this,
                        0));
        startAnimator.start();

        // Runs 20 to 300 over 1.8 seconds with the default interpolator, since none is set;
        // reported to listener index 1.
        ValueAnimator sweepAnimator = ValueAnimator.ofFloat(20f, 300f);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setDuration(1800L);
        sweepAnimator.addUpdateListener(
                new AnimatedValueListener(
                        this,
                        1));
        sweepAnimator.start();
        // Unpacks currentSize: the shift gives the width and the mask gives the height, so the
        // bounds start as a 36 dp square at 0,0.
        setBounds(
                0,
                0,
                (int) (currentSize >> 32),
                (int) (currentSize & 0xFFFFFFFFL));
    }

    @Override
    public final void setAlpha(int i2) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.getClass();
        // A backgroundColor of 0 is fully transparent, so the fill is skipped.
        if (backgroundColor != 0) canvas.drawColor(backgroundColor);

        // Half the smaller side, so the circle fits; bounds of 100 by 60 give radius 30.
        int radius = Math.min(getBounds().width(), getBounds().height()) / 2;
        float animatedSize = strokeWidth * strokeScaler.progress;
        paint.setStrokeWidth(animatedSize);

        // Progress 0 gives zero stroke width, and nothing is drawn.
        if (paint.getStrokeWidth() > 0f) {
            // Insetting by half the stroke keeps it inside the circle: centre 50,30 with radius 30
            // and stroke 8 gives the oval 24,4 to 76,56.
            float left = getBounds().centerX() - radius + paint.getStrokeWidth() / 2;
            float top = getBounds().centerY() - radius + paint.getStrokeWidth() / 2;
            float right = getBounds().centerX() + radius - paint.getStrokeWidth() / 2;
            float bottom = getBounds().centerY() + radius - paint.getStrokeWidth() / 2;

            canvas.drawArc(
                    left, top, right, bottom, startAngle, sweepAngle, false, paint);
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        rect.getClass();
        // A change of bounds only triggers a redraw, since draw recomputes everything from
        // getBounds.
        invalidateSelf();
    }
}
