/*
 * A View that draws a colored mark through its background drawable, which comes from a style
 * object: CircularStyle while horizontal is false, HorizontalStyle while it is true. setHorizontal
 * swaps the style and its background. setColor, setVisible and setHorizontal then call
 * applyBindings, which pushes color and visible into the current style's drawable. The shape field
 * is the only link between the two steps, so applyBindings always targets the drawable that
 * setType last installed.
 */
package billboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.bridge.DispatchAdapter;

public final class ColorBarView extends View {
    public boolean horizontal;
    public AdMarker shape;
    /**
     * -16777216 is 0xFF000000, which is opaque black as an ARGB int.
     */
    public int color = -16777216; // Backing field for 'color'
    public boolean visible = true; // Backing field for 'visible'

    public ColorBarView(Context context) {
        super(context);
        // setType replaces this instance at once. No bindings run in the constructor, so the
        // drawable keeps its own color and visibility until a setter calls applyBindings.
        this.shape = new CircularStyle();
        setType(new CircularStyle());
    }

    private void setType(AdMarker shape) {
        this.shape = shape;
        Drawable background = null;

        if (shape instanceof CircularStyle) {
            background = ((CircularStyle) shape).background;
        } else if (shape instanceof HorizontalStyle) {
            background = ((HorizontalStyle) shape).background;
        } else {
            // Any other style gets no background, because the return skips setBackground.
            DispatchAdapter.throwUnsupported();
            return;
        }

        setBackground(background);
    }

    public final void applyBindings() {
        AdMarker shape = this.shape;

        if (shape instanceof CircularStyle) {
            CircularStyle circle = (CircularStyle) shape;
            // Each reference is rebuilt on every call around the style's current drawable, the
            // property name and its getter signature. The equals check writes only when the
            // drawable's value differs from the boxed field, so repeating a setter with the same
            // value leaves the drawable untouched.
            DrawableFieldReference receiver$delegate$color = new DrawableFieldReference(
                    0, 0,
                    SpinnerDrawable2.class,
                    circle.background,
                    "color",
                    "getColor()I"
            );
            Integer color = this.color;
            if (!receiver$delegate$color.get().equals(color)) {
                receiver$delegate$color.setReceiverValue(color);
            }
            DrawableFieldReference receiver$delegate$visible = new DrawableFieldReference(
                    0, 1,
                    SpinnerDrawable2.class,
                    circle.background,
                    "visible",
                    "getVisible()Z"
            );
            Boolean visible = this.visible;
            if (!receiver$delegate$visible.get().equals(visible)) {
                receiver$delegate$visible.setReceiverValue(visible);
            }

        } else if (shape instanceof HorizontalStyle) {
            // Same two properties, here declared on LoadingBarDrawable for the horizontal style's
            // drawable.
            HorizontalStyle linear = (HorizontalStyle) shape;
            DrawableFieldReference receiver$delegate$color = new DrawableFieldReference(
                    0, 2,
                    LoadingBarDrawable.class,
                    linear.background,
                    "color",
                    "getColor()I"
            );
            Integer color = this.color;
            if (!receiver$delegate$color.get().equals(color)) {
                receiver$delegate$color.setReceiverValue(color);
            }
            DrawableFieldReference receiver$delegate$visible = new DrawableFieldReference(
                    0, 3,
                    LoadingBarDrawable.class,
                    linear.background,
                    "visible",
                    "getVisible()Z"
            );
            Boolean visible = this.visible;
            if (!receiver$delegate$visible.get().equals(visible)) {
                receiver$delegate$visible.setReceiverValue(visible);
            }
        }
    }

    public final int getColor() {
        return color;
    }

    public final boolean getHorizontal() {
        return horizontal;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final void setColor(int color) {
        this.color = color;
        applyBindings();
    }

    public final void setHorizontal(boolean value) {
        // An unchanged value returns early and keeps the existing drawable. Otherwise a fresh
        // style is built, and applyBindings copies the current color and visibility into its new
        // drawable.
        if (horizontal == value) return;
        horizontal = value;
        setType(value ? new HorizontalStyle() : new CircularStyle());
        applyBindings();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        applyBindings();
    }
}
