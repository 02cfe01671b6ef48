/*
 * A View that draws progress through its background drawable, taken from a ProgressStyle:
 * HorizontalDrawable while horizontal is true, CircularStyle2 otherwise. Every setter stores its
 * field and calls applyBindings. applyBindings maps progress into the min..max range and pushes
 * color, track color, visibility and progress into the current style's drawable, plus fill for the
 * circular style only. setHorizontal swaps the style and background first, so the bindings land on
 * the new drawable.
 */
package billboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.bridge.DispatchAdapter;

public final class ProgressBarView extends View {
    /**
     * The default horizontal style matches horizontal = true; the constructor replaces it with
     * another instance through setType.
     */
    public ProgressStyle style = new HorizontalDrawable();
    public boolean horizontal = true;
    public int progressColor = Color.CYAN;
    public int trackColor = Color.WHITE;
    public boolean visible = true;
    /**
     * Raw value; applyBindings gives the drawable its position between min and max instead.
     */
    public float progress;
    public float min;
    public float max = 100.0F;
    public boolean fill;

    public ProgressBarView(Context context) {
        super(context);
        // No bindings run here, so the drawable keeps its own values until the first setter call.
        setType(new HorizontalDrawable()); // Initialize with default style
    }

    private void setType(ProgressStyle type) {
        style = type;
        Drawable background;
        if (type instanceof CircularStyle2) {
            background = ((CircularStyle2) type).drawable;
        } else if (type instanceof HorizontalDrawable) {
            background = ((HorizontalDrawable) type).drawable;
        } else {
            // Any other style leaves the background as it was, because the return skips
            // setBackground.
            DispatchAdapter.throwUnsupported();
            return;
        }
        setBackground(background);
    }

    public void applyBindings() {
        // For min 20, max 60 and progress 50 this gives 0.75. Nothing clamps the result, so values
        // outside min..max give results below 0 or above 1. When max equals min the float division
        // yields NaN or infinity rather than an exception.
        float rangedProgress = (progress - min) / (max - min);

        if (style instanceof CircularStyle2) {
            CircularStyle2 circular = (CircularStyle2) style;

            // Each reference is rebuilt on every call around the style's current drawable, a
            // property name and its getter signature. A property is written only when the
            // drawable's value differs from the boxed field.
            DrawableFieldReference colorReceiver = new DrawableFieldReference(
                    0, 4, CircularProgressDrawable.class,
                    circular.drawable, "color", "getColor()I"
            );
            Integer colorValue = progressColor;
            if (!colorReceiver.get().equals(colorValue)) {
                colorReceiver.setReceiverValue(colorValue);
            }

            DrawableFieldReference trackReceiver = new DrawableFieldReference(
                    0, 5, CircularProgressDrawable.class,
                    circular.drawable, "trackColor", "getTrackColor()I"
            );
            Integer trackValue = trackColor;
            if (!trackReceiver.get().equals(trackValue)) {
                trackReceiver.setReceiverValue(trackValue);
            }

            DrawableFieldReference visibleReceiver = new DrawableFieldReference(
                    0, 6, CircularProgressDrawable.class,
                    circular.drawable, "visible", "getVisible()Z"
            );
            Boolean visibleValue = visible;
            if (!visibleReceiver.get().equals(visibleValue)) {
                visibleReceiver.setReceiverValue(visibleValue);
            }

            // Only the circular drawable gets fill; the horizontal branch has no fill binding, so
            // in horizontal mode setFill only stores the field.
            DrawableFieldReference fillReceiver = new DrawableFieldReference(
                    0, 7, CircularProgressDrawable.class,
                    circular.drawable, "fill", "getFill()Z"
            );
            Boolean fillValue = fill;
            if (!fillReceiver.get().equals(fillValue)) {
                fillReceiver.setReceiverValue(fillValue);
            }

            DrawableFieldReference progressReceiver = new DrawableFieldReference(
                    0, 8, CircularProgressDrawable.class,
                    circular.drawable, "progress", "getProgress()F"
            );
            // Boxed as Float, so equals compares float values; Float.equals treats NaN as equal to
            // NaN, so a NaN progress is written only once.
            Float progressValue = rangedProgress;
            if (!progressReceiver.get().equals(progressValue)) {
                progressReceiver.setReceiverValue(progressValue);
            }

        } else if (style instanceof HorizontalDrawable) {
            // Same bindings against LinearProgressDrawable, minus fill.
            HorizontalDrawable horizontal = (HorizontalDrawable) style;

            DrawableFieldReference colorReceiver = new DrawableFieldReference(
                    0, 9, LinearProgressDrawable.class,
                    horizontal.drawable, "color", "getColor()I"
            );
            Integer colorValue = progressColor;
            if (!colorReceiver.get().equals(colorValue)) {
                colorReceiver.setReceiverValue(colorValue);
            }

            DrawableFieldReference trackReceiver = new DrawableFieldReference(
                    0, 10, LinearProgressDrawable.class,
                    horizontal.drawable, "trackColor", "getTrackColor()I"
            );
            Integer trackValue = trackColor;
            if (!trackReceiver.get().equals(trackValue)) {
                trackReceiver.setReceiverValue(trackValue);
            }

            DrawableFieldReference visibleReceiver = new DrawableFieldReference(
                    0, 11, LinearProgressDrawable.class,
                    horizontal.drawable, "visible", "getVisible()Z"
            );
            Boolean visibleValue = visible;
            if (!visibleReceiver.get().equals(visibleValue)) {
                visibleReceiver.setReceiverValue(visibleValue);
            }

            DrawableFieldReference progressReceiver = new DrawableFieldReference(
                    0, 12, LinearProgressDrawable.class,
                    horizontal.drawable, "progress", "getProgress()F"
            );
            Float progressValue = rangedProgress;
            if (!progressReceiver.get().equals(progressValue)) {
                progressReceiver.setReceiverValue(progressValue);
            }
        }
    }

    public boolean getFill() {
        return fill;
    }

    public boolean getHorizontal() {
        return horizontal;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setFill(boolean value) {
        fill = value;
        applyBindings();
    }

    public void setHorizontal(boolean value) {
        // An unchanged value returns early and keeps the drawable. Otherwise a new style is built,
        // and applyBindings copies every current field into its drawable.
        if (horizontal == value) return;
        horizontal = value;
        setType(value ? new HorizontalDrawable() : new CircularStyle2());
        applyBindings();
    }

    public void setMax(float value) {
        max = value;
        applyBindings();
    }

    public void setMin(float value) {
        min = value;
        applyBindings();
    }

    public void setProgress(float value) {
        progress = value;
        applyBindings();
    }

    public void setProgressColor(int value) {
        progressColor = value;
        applyBindings();
    }

    public void setTrackColor(int value) {
        trackColor = value;
        applyBindings();
    }

    public void setVisible(boolean value) {
        visible = value;
        applyBindings();
    }
}
