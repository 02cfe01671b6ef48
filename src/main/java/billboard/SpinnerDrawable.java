/*
 * Draws three black dots in a row whose radii follow progress, while a 0-to-1 animator started in
 * the constructor keeps running. The drawable sizes itself to 48 dp square and redraws whenever
 * its bounds change.
 */
package billboard;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import common.MathOps;

public final class SpinnerDrawable extends Drawable {
    public int backgroundColor;
    public final long initialSize;
    public final Paint paint = new Paint(1);
    public float progress;
    public long size;

    public SpinnerDrawable() {
        int width = DimensionUtils.dpToPx(48);
        int height = DimensionUtils.dpToPx(48);
        // the value is not used; only the static field is read
        int sizeState = SizeDefaults.initialValue;
        // width in the upper 32 bits, height in the lower 32 bits
        this.initialSize = (long) width << 32 | height & 0xffffffffL;
        this.size = this.initialSize;
        this.paint.setColor(-16777216);
        ValueAnimator $this$apply = ValueAnimator.ofFloat(0.0f, 1.0f);
        // A repeat count of -1 repeats forever and mode 2 reverses direction, so the value swings
        // from 0 to 1 and back, 500 ms each way.
        $this$apply.setRepeatCount(-1);
        $this$apply.setRepeatMode(2);
        $this$apply.setDuration(500L);
        $this$apply.addUpdateListener(new AnimationUpdateListener(this, 0));
        $this$apply.start();
        long j_1 = this.size;
        setBounds(0, 0, (int) (j_1 >> 32), (int) (j_1 & 4294967295L));
    }

    @Override
    public final void draw(Canvas canvas) {
        // A value of 0 means no background fill, which leaves the area transparent.
        if (this.backgroundColor != 0) {
            canvas.drawColor(this.backgroundColor);
        }
        int maxWidth = getBounds().width() / 3;
        int minWidth = getBounds().width() / 4;
        // Because width/3 is at least width/4, this works out to min(height, width/3)/2; for
        // 144x144 px it gives 24.
        float maxRadius = Math.max(Math.min(getBounds().height(), maxWidth), Math.min(getBounds().height(), minWidth)) / 2.0f;
        float minRadius = 0.85f * maxRadius;
        float diff = maxRadius - minRadius;
        // This is the distance between dot centres: with maxRadius 24, diff 3.6 and 2 dp taken as
        // 6 px, padding is 50.4.
        float padding = 2 * maxRadius - diff + DimensionUtils.dpToPx(2);
        // The centre dot grows from minRadius (20.4 in the example) at progress 0 to maxRadius
        // (24) at progress 1.
        float radius = this.progress * diff + minRadius;
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), radius, this.paint);
        canvas.save();
        // The side dots use the same centre shifted right, then left, by padding; save and restore
        // keep each shift from carrying into the next draw.
        canvas.translate(padding, 0.0f);
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), MathOps.combine(1.0f, this.progress, diff, minRadius), this.paint);
        canvas.restore();
        canvas.save();
        canvas.translate(-padding, 0.0f);
        canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), MathOps.combine(1.0f, this.progress, diff, minRadius), this.paint);
        canvas.restore();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return -1;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        invalidateSelf();
    }
}
