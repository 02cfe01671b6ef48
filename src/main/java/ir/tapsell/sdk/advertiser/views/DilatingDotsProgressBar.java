/*
 * Draws three fixed white dots in a row, and showNow and hideNow toggle its visibility. Its size
 * comes from the dot radius alone.
 */
package ir.tapsell.sdk.advertiser.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three white dots shown while a video loads or buffers.
 */
public final class DilatingDotsProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public DilatingDotsProgressBar(Context context, AttributeSet attrs, int defStyle, DilatingDotsStyle style) {
        super(context, attrs, defStyle);
        // Falls back to an 8 px radius when the style gives none.
        radius = style.radius != null ? style.radius : 8f;
        paint.setColor(Color.WHITE);
    }

    public void showNow() {
        setVisibility(VISIBLE);
    }

    public void hideNow() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. Dots of diameter 2r with gaps of 2r give a width of
        // 10r: with r = 8, the view is 80 × 16 px.
        setMeasuredDimension((int) (radius * 10), (int) (radius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < 3; i++) {
            // Dot centres fall at r, 5r and 9r, all on the line y = r.
            canvas.drawCircle(radius + i * radius * 4, radius, radius, paint);
        }
    }
}
