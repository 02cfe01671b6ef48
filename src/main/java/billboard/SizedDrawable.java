/*
 * Wraps a drawable loaded from a URL at its intrinsic size, and can paint a solid background
 * colour behind it. Width and height are packed into one long, which gives the wrapper's initial
 * bounds. Later bounds changes are forwarded to the inner drawable, so both always draw in the
 * same rectangle.
 */
package billboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class SizedDrawable extends Drawable {
    public final Drawable drawable;
    public final long size;
    public int backgroundColor;

    public SizedDrawable(Context context, String url) {
        super();
        Drawable loaded = DrawableLoader.load(context, url);
        loaded.setBounds(0, 0, loaded.getIntrinsicWidth(), loaded.getIntrinsicHeight());
        int width = loaded.getIntrinsicWidth();
        int height = loaded.getIntrinsicHeight();
        int zero = SizeBits.ZERO;
        // Width is packed into the high 32 bits, height into the low 32 bits.
        this.size = ((long)width) << 32 | ((long)height) & 0xFFFFFFFFL;
        this.drawable = loaded;
        // Unpacking returns 300 and 200, and an intrinsic size of -1 also comes back as -1 because
        // the right shift is arithmetic.
        this.setBounds(0, 0, (int)(this.size >> 32), ((int)(this.size & 0xFFFFFFFFL)));
    }

    @Override  // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        int color = this.backgroundColor;
        // Only a non-transparent colour is painted, so the default 0 leaves whatever lies behind
        // the inner drawable visible.
        if(color != Color.TRANSPARENT) {
            canvas.drawColor(color);
        }

        this.drawable.draw(canvas);
    }

    @Override  // android.graphics.drawable.Drawable
    public int getOpacity() {
        return -1;
    }

    @Override  // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect bounds) {
        // Forwarding keeps the inner drawable filling the wrapper after any resize.
        this.drawable.setBounds(bounds);
    }

    @Override  // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
    }

    @Override  // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
