// Stand-in for the engine's player view (the host program, not rebuilt here): the view that holds
// the surface the game draws on, an unity.player.AspectSurfaceView in field a.
package com.unity3d.player;

import android.widget.FrameLayout;

import unity.player.AspectSurfaceView;

public class V extends FrameLayout {

    public AspectSurfaceView a;

    public V(UnityPlayerForActivityOrService player) {
        super(player.getContext());
        a = new AspectSurfaceView(player);
        addView(a);
    }
}
