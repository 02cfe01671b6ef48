/*
 * Wraps a Context so that a view built from attributes picks up a materialThemeOverlay, with any
 * theme set in the same attributes applied on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import g.d_2;

public abstract class ThemeOverlayHelper {
    public static final int[] themeAttrs = {16842752, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Returns the original context when no overlay is set (resource id 0). It also returns it when
     * the context is already a d_2 whose a equals that overlay id, so repeated calls do not stack
     * wrappers.
     */
    public static Context applyThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean isThemeOverlayWrapperContextWrapper;
        if (context instanceof d_2 && ((d_2) context).a == resourceId) {
            isThemeOverlayWrapperContextWrapper = true;
        } else {
            isThemeOverlayWrapperContextWrapper = false;
        }
        if (resourceId != 0 && !isThemeOverlayWrapperContextWrapper) {
            d_2 themeOverlayWrapperContextWrapper = new d_2(context, resourceId);
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
            int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            // The first entry of themeAttrs wins over R.attr.theme when both are set; if neither
            // is set, only the overlay applies. applyStyle is called with force true, so the
            // chosen style overrides the overlay's values.
            if (resourceId2 != 0) {
                resourceId3 = resourceId2;
            }
            if (resourceId3 != 0) {
                themeOverlayWrapperContextWrapper.getTheme().applyStyle(resourceId3, true);
            }
            return themeOverlayWrapperContextWrapper;
        }
        return context;
    }
}
