/*
 * Passes its owner to the superclass and overrides onCaptureBufferLost with an empty body, so a
 * lost capture buffer triggers no action in this class.
 */
package unity.player;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CaptureCallbackAdapter extends com.unity3d.player.o_2 {
    public CaptureCallbackAdapter(final com.unity3d.player.p_2 owner) {
        super(owner);
    }
    
    @Override
    public final void onCaptureBufferLost(final CameraCaptureSession cameraCaptureSession, final CaptureRequest captureRequest, final Surface surface, final long frameNumber) {
    }
}
