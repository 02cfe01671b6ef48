package ir.tapsell.sdk.nativeads;

import android.graphics.Bitmap;

/**
 * The developer's own icons for the native video player; an icon left null keeps the SDK's.
 */
public final class TapsellNativeVideoIconSet {
    public Bitmap fullscreenIcon;
    public Bitmap soundOffIcon;
    public Bitmap soundOnIcon;
    public Bitmap playIcon;
    public Bitmap replayIcon;
    public Bitmap skipIcon;
}
