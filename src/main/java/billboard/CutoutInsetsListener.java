/*
 * Applies window insets to a view as layout margins, then reports the insets as consumed. It
 * always takes the system bar insets. It adds the display cutout insets only when the cutout's top
 * rect is centered away from the middle of the screen. Mode 0 and every other mode value run the
 * same steps.
 */
package billboard;

import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.util.Collection;
import java.util.List;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int mode;

    public CutoutInsetsListener(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        switch (mode) {
            case 0:
                DisplayCutout cutout = insets.getDisplayCutout();
                int requestedTypes;

                // Becomes true once any bounding rect of the cutout is non-empty. A null cutout,
                // or one with only empty rects, leaves it false, so only system bars are used.
                boolean hasNonEmptyRect = false;
                if (cutout != null) {
                    List<Rect> rects = cutout.getBoundingRects();

                    // The loop stops at the first non-empty rect.
                    if (!(rects instanceof Collection) || !rects.isEmpty()) {
                        for (Rect r : rects) {
                            if (!r.isEmpty()) {
                                hasNonEmptyRect = true;
                                break;
                            }
                        }
                    }
                }

                // A cutout away from the horizontal center also reserves its inset.
                if (hasNonEmptyRect) {
                    // The band is measured against the system display width, not the view's width.
                    // With 1080 px the band runs from 432 to 648, so a top cutout centered at 540
                    // yields system bars only, while one centered at 100 also reserves the cutout
                    // inset.
                    float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    // Only the top rect's center decides, even when the non-empty rect found above
                    // sits on another side.
                    float cutX = cutout.getBoundingRectTop().exactCenterX();

                    if (0.4f * screenWidth <= cutX && cutX <= 0.6f * screenWidth) {
                        requestedTypes = WindowInsets.Type.systemBars();
                    } else {
                        requestedTypes = WindowInsets.Type.systemBars()
                                | WindowInsets.Type.displayCutout();
                    }
                } else {
                    requestedTypes = WindowInsets.Type.systemBars();
                }

                Insets systemInsets = insets.getInsets(requestedTypes);

                // The new margins replace whatever margins the layout params held on all four
                // sides.
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp =
                        (lp instanceof ViewGroup.MarginLayoutParams)
                                ? (ViewGroup.MarginLayoutParams) lp
                                : null;

                // Views whose layout params have no margins get nothing applied, yet the insets
                // are still reported as consumed.
                if (mlp != null) {
                    mlp.setMargins(
                            systemInsets.left,
                            systemInsets.top,
                            systemInsets.right,
                            systemInsets.bottom
                    );
                }

                // Returning CONSUMED keeps these insets from reaching child views.
                return WindowInsets.CONSUMED;

            default:
                // Same steps as mode 0, on separate locals.
                DisplayCutout cutout2 = insets.getDisplayCutout();
                int requested2;

                boolean hasNonEmptyRect2 = false;
                if (cutout2 != null) {
                    List<Rect> rects2 = cutout2.getBoundingRects();

                    if (!(rects2 instanceof Collection) || !rects2.isEmpty()) {
                        for (Rect r : rects2) {
                            if (!r.isEmpty()) {
                                hasNonEmptyRect2 = true;
                                break;
                            }
                        }
                    }
                }

                if (hasNonEmptyRect2) {
                    float screenWidth2 = Resources.getSystem().getDisplayMetrics().widthPixels;
                    float cutX2 = cutout2.getBoundingRectTop().exactCenterX();

                    if (0.4f * screenWidth2 <= cutX2 && cutX2 <= 0.6f * screenWidth2) {
                        requested2 = WindowInsets.Type.systemBars();
                    } else {
                        requested2 = WindowInsets.Type.systemBars()
                                | WindowInsets.Type.displayCutout();
                    }
                } else {
                    requested2 = WindowInsets.Type.systemBars();
                }

                Insets systemInsets2 = insets.getInsets(requested2);

                ViewGroup.LayoutParams lp2 = v.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp2 =
                        (lp2 instanceof ViewGroup.MarginLayoutParams)
                                ? (ViewGroup.MarginLayoutParams) lp2
                                : null;

                if (mlp2 != null) {
                    mlp2.setMargins(
                            systemInsets2.left,
                            systemInsets2.top,
                            systemInsets2.right,
                            systemInsets2.bottom
                    );
                }

                return WindowInsets.CONSUMED;
        }
    }
}
