// Stand-in for the engine's camera (the host program, not rebuilt here): the owner that its
// capture callbacks (o_2, unity.player.CaptureCallbackAdapter) report to. Nothing is called on it.
package com.unity3d.player;

public class p_2 {
}
