/*
 * Wraps another drawable: it centres the drawable when it fits, shrinks it uniformly when it does
 * not, and turns the delegate's invalidations into redraws of itself.
 */
package billboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends Drawable implements Drawable.Callback {
    public final Drawable delegate;

    public ScaledDrawable(Drawable delegate) {
        this.delegate = delegate;
        // Registering as the callback routes the delegate's invalidations through
        // invalidateDrawable.
        delegate.setCallback(this);
    }

    @Override
    public final void draw(Canvas canvas) {
        float dx = (getBounds().width() - this.delegate.getBounds().width()) / 2.0f;
        float dy = (getBounds().height() - this.delegate.getBounds().height()) / 2.0f;
        float scaleX = Math.min(1.0f, ((float) getBounds().width()) / ((float) this.delegate.getBounds().width()));
        float scaleY = Math.min(1.0f, ((float) getBounds().height()) / ((float) this.delegate.getBounds().height()));
        float rawScale = Math.min(scaleX, scaleY);

        canvas.save();
        // Bounds of 200x100 with a 400x100 delegate give scale 0.5, drawn from the top-left corner
        // with no centring; bounds of 200x200 with a 100x50 delegate give no scaling and a shift
        // of (50, 75).
        if (rawScale < 1.0f) {
            canvas.scale(rawScale, rawScale);
        } else {
            canvas.translate(dx, dy);
        }
        this.delegate.draw(canvas);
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
    public final void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
