/*
 * Wraps each bitmap of the icon set in a new BitmapDrawable built with the context's resources, so
 * the drawable takes its density from them. Every getter call makes a fresh drawable, and a null
 * icon set or a null bitmap gives null.
 */
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The developer's icons as drawables, each null where the icon set has none.
 */
public final class TapsellNativeVideoBitmapDrawableSet {
    private final Context context;
    private final TapsellNativeVideoIconSet icons;

    public TapsellNativeVideoBitmapDrawableSet(Context context, TapsellNativeVideoIconSet icons) {
        this.context = context;
        this.icons = icons;
    }

    /**
     * Returning null for a missing bitmap lets callers fall back to their own icon.
     */
    private BitmapDrawable drawable(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    public BitmapDrawable getFullscreenBitmapDrawable() {
        // The set itself may be null, so it is checked before its field is read; fields are read
        // on each call, so later changes to the icon set show up.
        return icons == null ? null : drawable(icons.fullscreenIcon);
    }

    public BitmapDrawable getSoundOffBitmapDrawable() {
        return icons == null ? null : drawable(icons.soundOffIcon);
    }

    public BitmapDrawable getSoundOnBitmapDrawable() {
        return icons == null ? null : drawable(icons.soundOnIcon);
    }

    public BitmapDrawable getPlayBitmapDrawable() {
        return icons == null ? null : drawable(icons.playIcon);
    }

    public BitmapDrawable getReplayBitmapDrawable() {
        return icons == null ? null : drawable(icons.replayIcon);
    }

    public BitmapDrawable getSkipBitmapDrawable() {
        return icons == null ? null : drawable(icons.skipIcon);
    }
}
