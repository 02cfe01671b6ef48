package nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a billboard native ad is drawn into. The native adapter keeps it by ad id and clears
 * it when the ad is destroyed.
 */
public class NativeAd extends FrameLayout {
    public NativeAd(Context context) {
        super(context);
    }
}
