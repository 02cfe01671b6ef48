/*
 * Draws a round progress indicator: a primary arc sized by rotationAnimation.startValue plus a
 * secondary arc over the rest of the circle, both fitted to a square centred in the bounds. Two
 * animators drive it. expandAnimation.progress scales the stroke width and, when expanded, the
 * whole canvas, turning the ring into a growing filled pie. Each draw call recomputes the square
 * from getBounds(), so nothing has to be cached between bounds changes.
 */
package billboard;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class CircularProgressDrawable extends Drawable {
    public final ToggleAnimator expandAnimation;
    public boolean expanded;
    public final Paint paint;
    public final RectF bounds;
    public int primaryColor;
    public int secondaryColor;
    public float targetProgress;
    public boolean running;

    public final FloatAnimator rotationAnimation;
    public final float strokeWidth;

    public CircularProgressDrawable() {
        super();
        // Both animators receive a PropertyReference to this drawable, so their progress and
        // startValue fields are what draw() later reads.
        this.expandAnimation = new ToggleAnimator(new PropertyReference(this, 1));
        this.rotationAnimation = new FloatAnimator(new AccelerateDecelerateInterpolator(), new PropertyReference(this, 0)) ;

        int dp = DimensionUtils.DEFAULT_VALUE;
        Resources sys = Resources.getSystem();
        DisplayMetrics metrics = sys.getDisplayMetrics();
        float density = metrics.density;
        // The stroke is 4 dp converted with the system density; at density 2.75 that is 11 px.
        float strokeWidth = 4.0f * density;
        this.strokeWidth = strokeWidth;
        this.primaryColor = -16777216;
        this.running = true;
        // The paint is shared by every arc, so draw() resets its colour, style and width on each
        // call.
        Paint paint = new Paint(1);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint = paint;
        this.bounds = new RectF();
    }

    @Override  // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        try {
            // The square is built by collapsing the rect to the centre and then insetting by minus
            // half the shorter side; 100x60 bounds at the origin give a 60x60 square from (20,0)
            // to (80,60).
            float bx = this.getBounds().exactCenterX();
            float by = this.getBounds().exactCenterY();
            this.bounds.set(bx, by, bx, by);
            float inset = -(Math.min(this.getBounds().width(), this.getBounds().height()) / 2.0f);
            this.bounds.inset(inset, inset);
            // Shrinking by half the stroke keeps the stroke inside the square: with an 11 px
            // stroke the example becomes (25.5,5.5) to (74.5,54.5).
            this.bounds.inset(this.strokeWidth / 2.0f, this.strokeWidth / 2.0f);
            Paint.Style style =  this.expanded ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;

            Paint paint = this.paint;
            paint.setStyle(style);
            // At progress 0 the stroke width is 0, which together with expanded being false is the
            // case that hides both arcs below.
            paint.setStrokeWidth(this.strokeWidth * this.expandAnimation.progress);
            // The primary arc's sweep in degrees is startValue times 360, so 0.25 sweeps 90
            // degrees.
            float rotationInPx = 0.0f + 360.0f * this.rotationAnimation.startValue;
            int rotateSave = canvas.save();
            // drawArc measures 0 degrees at three o'clock, so rotating by -90 makes the arcs start
            // at twelve o'clock.
            canvas.rotate(-90.0f, bx, by);
            Throwable error1;
            int scaleSave;
            try {
                // Only the expanded, filled state scales the canvas, so the pie grows out of the
                // centre as progress rises from 0 to 1.
                float strokeWidthMultiplier = this.expanded ? this.expandAnimation.progress : 1.0f;
                scaleSave = canvas.save();
                canvas.scale(strokeWidthMultiplier, strokeWidthMultiplier, bx, by);
            }
            catch(Throwable e) {
                error1 = e;
                canvas.restoreToCount(rotateSave);
                throw error1;
            }

            try {
                // Drawing is skipped only when the ring is collapsed (not expanded) and its stroke
                // has shrunk to zero width.
                boolean invisible = this.expanded || paint.getStrokeWidth() != 0.0f ? false : true;
                if(!invisible) {
                    paint.setColor(this.primaryColor);
                    // useCenter follows expanded, so the arc is a pie wedge when filled and an
                    // open stroke otherwise.
                    canvas.drawArc(this.bounds, 0.0f, rotationInPx, this.expanded, paint);
                }

                if(this.secondaryColor != Color.TRANSPARENT && !invisible) {
                    paint.setColor(this.secondaryColor);
                    boolean fill = this.expanded;
                    // In stroke mode the secondary arc is trimmed by half the stroke width at each
                    // end so the round caps do not run into the primary arc.
                    float gap = fill ? 0.0f : this.strokeWidth / 2.0f;
                    // With a 90 degree sweep and an 11 px stroke, the secondary arc starts at 95.5
                    // and sweeps 259 degrees.
                    canvas.drawArc(this.bounds, rotationInPx + gap, 360.0f - rotationInPx - gap * 2.0f, fill, paint);
                }
            }

            catch(Throwable e) {
                try {
                    canvas.restoreToCount(scaleSave);
                    throw e;
                }
                catch(Throwable e2) {
                    error1 = e2;
                    canvas.restoreToCount(rotateSave);
                    throw error1;
                }
            }

            try {
                canvas.restoreToCount(scaleSave);
            }
            catch(Throwable e) {
                error1 = e;
                canvas.restoreToCount(rotateSave);
                throw error1;
            }

            // The rotate save is restored last, undoing the -90 degree turn after the scale has
            // been undone.
            canvas.restoreToCount(rotateSave);
        }
        catch(Throwable t) {
            throw rethrow(t);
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

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
