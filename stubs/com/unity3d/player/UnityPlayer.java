// Stand-in for the game engine's player (the host program, not rebuilt here). It keeps the
// activity that the engine runs in and takes the messages that the app's code sends to the
// game's scripts: each is printed on one line and kept, so a run or a test can read it.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    public static Activity currentActivity;

    /** Every message sent to the engine, as "object method message". */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + " " + method + " " + message;
        messages.add(line);
        System.out.println("UnitySendMessage " + line);
    }
}
