// Stand-in for the engine's player object in an activity or service (the host program, not
// rebuilt here). It holds the context and takes the input events that the app's player views
// (unity.player.PlayerFrameLayout, AspectSurfaceView) forward: each is printed on one line and
// kept, so a run or a test can read it.
package com.unity3d.player;

import android.content.Context;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayerForActivityOrService {

    private final Context context;

    /** Every input event the player took, as "key ACTION KEYCODE" or "motion ACTION". */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public UnityPlayerForActivityOrService(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean injectEvent(InputEvent event) {
        String line;
        if (event instanceof KeyEvent) {
            KeyEvent key = (KeyEvent) event;
            line = "key " + (key.getAction() == KeyEvent.ACTION_DOWN ? "down " : "up ")
                    + KeyEvent.keyCodeToString(key.getKeyCode());
        } else {
            line = "motion " + MotionEvent.actionToString(((MotionEvent) event).getActionMasked());
        }
        events.add(line);
        System.out.println("UnityPlayer input " + line);
        return true;
    }
}
