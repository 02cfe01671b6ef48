/*
 * Draws a horizontal pill-shaped progress bar. First it fills the whole bounds in fillColor, then
 * paints a trackColor pill from the left edge whose width follows trackAnimation.startValue.
 * progressAnimation.progress squashes the bar vertically about its centre line, so the bar can be
 * shown or hidden by animating that value.
 */
package billboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

// All colors are ARGB bitmasks (0xAA_RR_GG_BB) of ints.
// Black is 0xFF_00_00_00 as a bitmask
// Transparent is 0x00_00_00_00 as a bitmask, which equals to 0 as a value.

public final class LinearProgressDrawable extends Drawable {
    public final ToggleAnimator progressAnimation;
    public final FloatAnimator trackAnimation;
    public int trackColor;
    public int fillColor;
    public final Paint paint;
    public float targetProgress;
    public boolean running;

    public LinearProgressDrawable() {
        super();
        this.paint = new Paint(1);
        // Both animators are given an InvalidateCallback on this drawable, so their values are the
        // ones draw() reads on the next frame.
        this.progressAnimation = new ToggleAnimator(new InvalidateCallback(this, 1));
        this.trackAnimation = new FloatAnimator(new LinearInterpolator(), new InvalidateCallback(this, 0));
        this.trackColor = Color.BLACK;
        this.fillColor = Color.YELLOW;
        this.running = true;
        // Only FILL is used, because both shapes are solid rounded rects and only the colour
        // changes between them.
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override  // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        Canvas $this$withScale$iv = canvas;
        Paint paint = this.paint;
        float scaleY = this.progressAnimation.progress;
        int saveCount = $this$withScale$iv.save();
        // The vertical scale about the centre collapses the bar to a line at progress 0 and shows
        // it at full height at 1.
        $this$withScale$iv.scale(1.0f, scaleY, this.getBounds().exactCenterX(), this.getBounds().exactCenterY());
        try {
            paint.setColor(this.fillColor);
            // A corner radius of half the height gives fully round ends; an 8 px tall bar gets a
            // radius of 4.
            canvas.drawRoundRect(this.getBounds().left, this.getBounds().top, this.getBounds().right, this.getBounds().bottom, this.getBounds().height() / 2.0f, this.getBounds().height() / 2.0f, paint);
            paint.setColor(this.trackColor);
            // The right edge is the bounds width times startValue, so 200 px bounds with
            // startValue 0.4 end the pill at x=80.
            canvas.drawRoundRect(this.getBounds().left, this.getBounds().top, this.getBounds().width() * this.trackAnimation.startValue, this.getBounds().bottom, this.getBounds().height() / 2.0f, this.getBounds().height() / 2.0f, paint);
        }
        finally {
            // The finally block undoes the scale even if a draw call throws.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override  // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override  // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override  // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
