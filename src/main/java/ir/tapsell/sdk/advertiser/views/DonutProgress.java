/*
 * Draws a progress ring over a white disc, with the percent written in its centre. setProgress
 * clamps its value and triggers a redraw, and onDraw paints in order: disc, full grey ring, done
 * arc, then text. Every field of the style is unboxed in the constructor, so none may be null.
 */
package ir.tapsell.sdk.advertiser.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to the video's progress (0 to 100) on a white disc, with the percent in its
 * middle; the done part and the text take the text colour.
 */
public final class DonutProgress extends View {
    private final Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinished = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int progress;

    public DonutProgress(Context context, AttributeSet attrs, int defStyle, DonutProgressStyle style) {
        super(context, attrs, defStyle);
        disc.setColor(Color.WHITE);
        finished.setStyle(Paint.Style.STROKE);
        finished.setColor(style.textColor);
        finished.setStrokeWidth(style.finishedStrokeWidth);
        unfinished.setStyle(Paint.Style.STROKE);
        unfinished.setColor(Color.LTGRAY);
        unfinished.setStrokeWidth(style.unfinishedStrokeWidth);
        text.setTextSize(style.textSize);
        text.setColor(style.textColor);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamps the value to 0–100: 150 becomes 100 and -5 becomes 0. invalidate then schedules a
        // redraw with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the box by the full done-stroke width, so strokes centred on its edge are not
        // clipped by the view bounds.
        float inset = finished.getStrokeWidth();
        box.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(box, disc);
        canvas.drawArc(box, 0, 360, false, unfinished);
        // Starts at -90°, the top, and sweeps clockwise 3.6° per percent: 25 gives 90°, a quarter
        // ring.
        canvas.drawArc(box, -90, progress * 3.6f, false, finished);
        // The ascent is negative, so subtracting half of descent plus ascent moves the baseline
        // down and centres the text vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
