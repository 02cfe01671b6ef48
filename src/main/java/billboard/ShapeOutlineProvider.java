/*
 * Supplies a view's outline from its shape: per-corner rounded, uniformly rounded, or a circle for
 * SingletonHolder. Sizes come from the stored view, not the view argument, and any other shape
 * leaves the outline untouched.
 */
package billboard;

import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;

import shape.ShapeType;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    public final View view;
    public final ShapeType shape;

    public ShapeOutlineProvider(ShapeType shape, View view) {
        this.shape = shape;
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        view.getClass();
        outline.getClass();
        ShapeType shape = this.shape;
        if (shape instanceof Shape.Rounded) {
            Path bgPath = new Path();
            float width = this.view.getWidth();
            float height = this.view.getHeight();
            float topLeft = ((Shape.Rounded) shape).getTopLeftRadius();
            float topRight = ((Shape.Rounded) shape).getTopRightRadius();
            float bottomRight = ((Shape.Rounded) shape).getBottomRightRadius();
            float bottomLeft = ((Shape.Rounded) shape).getBottomLeftRadius();
            // Each corner takes an x and y radius pair, clockwise from top-left: top-left,
            // top-right, bottom-right, bottom-left.
            bgPath.addRoundRect(0.0f, 0.0f, width, height, new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
            // Outline.setPath exists from API 30; older versions fall back to setConvexPath.
            if (Build.VERSION.SDK_INT >= 30) {
                outline.setPath(bgPath);
                return;
            } else {
                outline.setConvexPath(bgPath);
                return;
            }
        }
        if (shape instanceof Shape.AllRounded) {
            int width2 = this.view.getWidth();
            int height2 = this.view.getHeight();
            outline.setRoundRect(0, 0, width2, height2, ((Shape.AllRounded) shape).getRadius());
            return;
        }
        if (shape instanceof SingletonHolder) {
            int width3 = this.view.getWidth();
            int height3 = this.view.getHeight();
            // The circle uses the smaller side and is anchored at the top-left corner, so a 200 by
            // 120 view gets an oval from 0,0 to 120,120 that is not centred.
            int diameter = Math.min(width3, height3);
            outline.setOval(0, 0, diameter, diameter);
        }
    }
}
