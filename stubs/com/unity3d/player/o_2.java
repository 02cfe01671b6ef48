// Stand-in for the engine's camera capture callback (the host program, not rebuilt here); the
// app's unity.player.CaptureCallbackAdapter extends it. It keeps its camera owner.
package com.unity3d.player;

import android.hardware.camera2.CameraCaptureSession;

public class o_2 extends CameraCaptureSession.CaptureCallback {

    public final p_2 a;

    public o_2(p_2 owner) {
        this.a = owner;
    }
}
